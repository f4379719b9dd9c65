/*
 * Declares one error callback and eleven success callbacks, each named for its payload. Some take
 * a whole bean (OrderBean, LookWxChatID, FocusBean, BaseEntity, FansBean), while others take a
 * nested ResultBean or a list of them.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.FansBean;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.LookWxChatID;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.User;

public interface PersonalCenterView extends IView {

    void successWorks(List<MeWorksBean.ResultBean> list);

    void onErr();

    void successUserInfo(User.ResultBean resultBean);

    void successCollection(List<CollectionVideoBean.ResultBean> resultBeanList);

    void successOeder(OrderBean orderBean);

    void successWxChatID(LookWxChatID wxChatID);

    /**
     * Takes the same MeWorksBean.ResultBean list type as successWorks, so implementations tell the
     * two apart only by which method is called.
     */
    void successTutorial(List<MeWorksBean.ResultBean> resultBeanList);

    void successIsFocus(FocusBean focusBean);

    /**
     * Receives a plain BaseEntity, not a FocusBean as successIsFocus does.
     */
    void successAddFocus(BaseEntity focusBean);

    void successWallet(MeWalletBean.ResultBean resultBean);

    void successFans(FansBean fans);

    void successPayViseo(List<PayVideosBean.ResultBean> resultBeanList);
}
