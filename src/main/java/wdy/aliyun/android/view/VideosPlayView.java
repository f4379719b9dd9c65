/*
 * Declares onErr and four success callbacks. Success and successAddFocus both take a BaseEntity,
 * while successIsFocus receives a FocusBean and successTutorial a MeWorksBean.ResultBean list.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.MeWorksBean;

public interface VideosPlayView extends IView {

    void success(BaseEntity baseEntity);

    void onErr();

    void successTutorial(List<MeWorksBean.ResultBean> resultBeanList);

    void successIsFocus(FocusBean focusBean);

    void successAddFocus(BaseEntity data);
}
