/*
 * Fills LoginActivity's title, phone and password fields. It routes five clickable views (back,
 * login, register, find-password and WeChat) to the single onViewClicked handler through
 * debouncing listeners. Each clickable view is also kept in a field of this binding, so that
 * unbind can detach its listener after the activity's fields have been cleared. All binding
 * happens in the constructor, and unbind throws if it is repeated.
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

/**
 * Binds LoginActivity's title and input fields and routes its buttons to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewImgBack;

  private View viewLoginBtn;

  private View viewRegisterTv;

  private View viewFindpwdTv;

  private View viewWechatBtn;

  /**
   * Uses the window's decor view as the lookup root, so every view id must be present somewhere in
   * the activity's window.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw here, so layout changes
    // surface as soon as the screen is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // The click-only views are not stored in the activity. The local view variable is reused for
    // each one, and each is also copied to a field of this binding.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    viewRegisterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_tv, "method 'onViewClicked'");
    viewFindpwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_btn, "method 'onViewClicked'");
    viewWechatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call fails the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.phoneEt = null;
    target.pwdEt = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewRegisterTv.setOnClickListener(null);
    viewRegisterTv = null;
    viewFindpwdTv.setOnClickListener(null);
    viewFindpwdTv = null;
    viewWechatBtn.setOnClickListener(null);
    viewWechatBtn = null;
  }
}
