/*
 * Generated ButterKnife binder for ChangePasswordActivity. It fills the title, phone and three
 * password fields, and sends clicks on back and submit to walletOnClick; unbind clears both. Text
 * watchers are not set here; the activity adds them itself in setUpData.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View imgBackView;

  private View tvSubmitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is absent from the layout or
    // holds another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvOldPassWord = Utils.findRequiredViewAsType(source, R.id.tvOldPassWord, "field 'tvOldPassWord'", EditText.class);
    target.tvNewPassWord = Utils.findRequiredViewAsType(source, R.id.tvNewPassWord, "field 'tvNewPassWord'", EditText.class);
    target.tvOKPassWord = Utils.findRequiredViewAsType(source, R.id.tvOKPassWord, "field 'tvOKPassWord'", EditText.class);
    // Back and submit have no fields; they are looked up only to attach walletOnClick.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'walletOnClick'");
    tvSubmitView = view;
    // Debouncing drops a click that comes right after another, so one double tap cannot submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUserPhone = null;
    target.tvOldPassWord = null;
    target.tvNewPassWord = null;
    target.tvOKPassWord = null;

    // Removing the listeners drops their references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
