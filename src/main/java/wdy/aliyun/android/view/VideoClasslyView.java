/*
 * Declares just two callbacks, onErr and success with a VideoClasslyBean.ResultBean list, which
 * are a subset of SearchView's methods.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.VideoClasslyBean;

public interface VideoClasslyView extends IView {

    void success(List<VideoClasslyBean.ResultBean> result);

    void onErr();
}
