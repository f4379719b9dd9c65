/*
 * Declares onErr, a success taking a BaseEntity, and isSucessSMS, which reports only a boolean
 * outcome.
 */
package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;

public interface ChangePhoneView extends IView {

    void onErr();

    void success(BaseEntity doBase);

    void isSucessSMS(boolean sucess);
}
