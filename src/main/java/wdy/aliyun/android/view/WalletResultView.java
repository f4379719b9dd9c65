/*
 * Declares onErr, a success taking a WalletBean.ResultBean list, and successInfo taking the
 * ResultBean nested in MeWalletBean.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.WalletBean;

public interface WalletResultView extends IView {

    void success(List<WalletBean.ResultBean> wallets);

    void onErr();

    void successInfo(MeWalletBean.ResultBean resultBean);
}
