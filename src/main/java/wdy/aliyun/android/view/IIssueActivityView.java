/*
 * Declares callbacks for a label list, a bare success, an error and three upload events; each
 * upload callback also takes an IssuePresenter.FileType to say which file the event concerns.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.presenter.IssuePresenter;

public interface IIssueActivityView extends IView {

    /**
     * Receives the ResultBean list nested in SkillNameEntity, not the entity itself.
     */
    void successLabel(List<SkillNameEntity.ResultBean> skillNameEntities);

    /**
     * Takes no arguments, so the implementation gets no payload.
     */
    void success();


    void onErr();

    /**
     * 视频或者封面上传成功
     */
    void uploadSuccess(String url, IssuePresenter.FileType fileType);

    /**
     * 视频或者封面上传进度
     */
    void uploadProgress(int progress, IssuePresenter.FileType fileType);

    /**
     * 视频或者封面上传失败
     */
    void uploadError(IssuePresenter.FileType fileType);
}
