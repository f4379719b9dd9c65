/*
 * Declares five callbacks; success and successPostPhoto both take a BaseEntity, so only the method
 * called tells them apart.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.User;

public interface MeDataUpdateView extends IView {

    void successLabel(List<SkillNameEntity.ResultBean> skillName);

    void onErr();

    void success(BaseEntity baseEntity);

    void successPostPhoto(BaseEntity baseEntity);

    /**
     * Receives a single User.ResultBean rather than a list.
     */
    void successUserInfo(User.ResultBean resultBean);
}
