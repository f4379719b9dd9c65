/*
 * Declares onErr and a success callback that receives the NearFriendsBean.ResultBean list rather
 * than the enclosing bean.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.NearFriendsBean;

public interface NearFriendsResultView extends IView {

    void success(List<NearFriendsBean.ResultBean> list);

    void onErr();
}
