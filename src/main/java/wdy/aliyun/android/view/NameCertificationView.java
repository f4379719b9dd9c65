package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;

public interface NameCertificationView extends IView {
    /**
     * success delivers a url string; submitSuccess delivers a BaseEntity.
     */
    void success(String url);

    void onErr();

    void submitSuccess(BaseEntity doBase);
}
