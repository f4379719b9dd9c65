/*
 * Declares onErr plus two success callbacks: one takes a list of Skills.ResultBean, the other a
 * Comment.
 */
package wdy.aliyun.android.view;

import java.util.List;

import wdy.aliyun.android.base.IView;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.model.entity.Skills;

public interface ISkillsFragmentView extends IView {
    void success(List<Skills.ResultBean> result);

    void onErr();

    void successComment(Comment comment);
}
