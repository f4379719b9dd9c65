package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;

public interface NameCertificationView extends IView {
    /**
     * success delivers a url string and the photo slot it was uploaded for; submitSuccess
     * delivers a BaseEntity.
     */
    void success(String url, int slot);

    void onErr();

    void submitSuccess(BaseEntity doBase);
}
