/*
 * Looks up FindpwdActivity's phone, code and password inputs, its count-down code view and its
 * confirm button, and stores them in the activity's fields. No clicks are wired here. unbind nulls
 * the same five fields and throws if it is called a second time.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.CountDownTextView;

/**
 * Binds FindpwdActivity's input fields and confirm button. It has no click bindings.
 */
public class FindpwdActivity_ViewBinding implements Unbinder {
  private FindpwdActivity target;

  @UiThread
  public FindpwdActivity_ViewBinding(FindpwdActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindpwdActivity_ViewBinding(FindpwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so all five views
    // must exist in source.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.authcodeEt = Utils.findRequiredViewAsType(source, R.id.authcode_et, "field 'authcodeEt'", EditText.class);
    // The code view is cast to the app's CountDownTextView, so the layout must use that class for
    // authcode_tv.
    target.authcodeTv = Utils.findRequiredViewAsType(source, R.id.authcode_tv, "field 'authcodeTv'", CountDownTextView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindpwdActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.authcodeEt = null;
    target.authcodeTv = null;
    target.pwdEt = null;
    target.confirmBtn = null;
  }
}
