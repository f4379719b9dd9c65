/*
 * Declares onErr and three success callbacks, each with its own payload: a
 * MeMbersResultBean.ResultBean list, a MeWalletBean.ResultBean, and a whole OrderBean rather than
 * a nested ResultBean.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.MeMbersResultBean;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;

public interface MeMembersResultView extends IView {

    void success(List<MeMbersResultBean.ResultBean> resultBeanList);

    void onErr();

    void successInfo(MeWalletBean.ResultBean resultBean);

    void successBuy(OrderBean orderBean);
}
