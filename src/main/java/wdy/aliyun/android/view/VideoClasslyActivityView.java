/*
 * Declares the same six methods as SearchView with the same signatures, so one class could
 * implement both. Only onErr carries no payload.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.VideoClasslyBean;

public interface VideoClasslyActivityView extends IView {

    /**
     * Receives the ResultBean list nested in VideoClasslyBean, not the bean itself.
     */
    void success(List<VideoClasslyBean.ResultBean> result);

    void onErr();

    void successLabel(List<SkillNameEntity.ResultBean> skillName);

    void successOeder(OrderBean data);

    void successWallet(MeWalletBean.ResultBean wallet);

    void successPayViseo(List<PayVideosBean.ResultBean> resultBeanList);
}
