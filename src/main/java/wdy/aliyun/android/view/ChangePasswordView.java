/*
 * Declares two callbacks: onErr carries no detail, and success receives a BaseEntity.
 */
package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;

public interface ChangePasswordView extends IView {

    void onErr();

    void success(BaseEntity baseEntity);

}
