/*
 * Wires the registration screen's seven views into RegisterActivity's fields: the phone, code and
 * password inputs, the countdown code label, the agreement and have-account labels and the
 * register button. unbind clears them again. Every lookup searches the given view, so the
 * activity's layout must already be set when the constructor runs.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.CountDownTextView;

/**
 * Binds RegisterActivity's input fields and buttons. It has no click bindings.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the second-unbind check tests this field.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is not found
    // under source, or if the view is not of the requested type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.authcodeEt = Utils.findRequiredViewAsType(source, R.id.authcode_et, "field 'authcodeEt'", EditText.class);
    target.authcodeTv = Utils.findRequiredViewAsType(source, R.id.authcode_tv, "field 'authcodeTv'", CountDownTextView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.wdyDealTv = Utils.findRequiredViewAsType(source, R.id.wdy_deal_tv, "field 'wdyDealTv'", TextView.class);
    target.hasAccountTv = Utils.findRequiredViewAsType(source, R.id.has_account_tv, "field 'hasAccountTv'", TextView.class);
    target.regBtn = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'regBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind sees null and throws.
    this.target = null;

    // After these assignments every bound field of the activity reads null.
    target.phoneEt = null;
    target.authcodeEt = null;
    target.authcodeTv = null;
    target.pwdEt = null;
    target.wdyDealTv = null;
    target.hasAccountTv = null;
    target.regBtn = null;
  }
}
