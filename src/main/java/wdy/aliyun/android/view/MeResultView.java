/*
 * Declares onErr and three success callbacks: works and collections arrive as lists of nested
 * ResultBean types, while successUserInfo receives a single User.ResultBean.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.User;

public interface MeResultView extends IView {

    void successWorks(List<MeWorksBean.ResultBean> list);

    void onErr();

    void successCollection(List<CollectionVideoBean.ResultBean> list);

    void successUserInfo(User.ResultBean resultBean);
}
