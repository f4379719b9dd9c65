/*
 * Declares onErr, a success taking a whole OrderBean, and successInfo taking the ResultBean nested
 * in MeWalletBean.
 */
package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;

public interface OrderBaseView extends IView {

    void success(OrderBean orderBean);

    void onErr();

    void successInfo(MeWalletBean.ResultBean resultBean);
}
