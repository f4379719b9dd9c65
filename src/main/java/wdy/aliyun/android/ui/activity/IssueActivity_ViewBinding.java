/*
 * Connects IssueActivity's annotated fields to the views in its layout, sends confirm_btn clicks
 * to onButteClick, and releases all of these on unbind. Each lookup fails with a message naming
 * the field when the id is absent or the view has another type.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.RadioGroup;

public class IssueActivity_ViewBinding implements Unbinder {
  private IssueActivity target;

  /**
   * Keeps the confirm button, so unbind can remove its listener.
   */
  private View view2131230963;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    this.target = target;

    View view;
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.skillsChooseTv = Utils.findRequiredViewAsType(source, R.id.skills_choose_tv, "field 'skillsChooseTv'", TextView.class);
    target.courseTitleEt = Utils.findRequiredViewAsType(source, R.id.course_title_et, "field 'courseTitleEt'", EditText.class);
    target.courseTitleSize = Utils.findRequiredViewAsType(source, R.id.course_title_size, "field 'courseTitleSize'", TextView.class);
    target.settingAmountTv = Utils.findRequiredViewAsType(source, R.id.setting_amount_tv, "field 'settingAmountTv'", TextView.class);
    target.freeRb = Utils.findRequiredViewAsType(source, R.id.free_rb, "field 'freeRb'", RadioButton.class);
    target.oneRb = Utils.findRequiredViewAsType(source, R.id.one_rb, "field 'oneRb'", RadioButton.class);
    target.twoRb = Utils.findRequiredViewAsType(source, R.id.two_rb, "field 'twoRb'", RadioButton.class);
    target.threeRb = Utils.findRequiredViewAsType(source, R.id.three_rb, "field 'threeRb'", RadioButton.class);
    target.fourRb = Utils.findRequiredViewAsType(source, R.id.four_rb, "field 'fourRb'", RadioButton.class);
    target.fiveRb = Utils.findRequiredViewAsType(source, R.id.five_rb, "field 'fiveRb'", RadioButton.class);
    target.ageRg = Utils.findRequiredViewAsType(source, R.id.age_rg, "field 'ageRg'", RadioGroup.class);
    // Looked up once for both the field and the click listener; the message names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onButteClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131230963 = view;
    // The debouncing listener drops clicks that follow right after one it has just handled, so a
    // double tap calls onButteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.skillsChooseTv = null;
    target.courseTitleEt = null;
    target.courseTitleSize = null;
    target.settingAmountTv = null;
    target.freeRb = null;
    target.oneRb = null;
    target.twoRb = null;
    target.threeRb = null;
    target.fourRb = null;
    target.fiveRb = null;
    target.ageRg = null;
    target.confirmBtn = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
