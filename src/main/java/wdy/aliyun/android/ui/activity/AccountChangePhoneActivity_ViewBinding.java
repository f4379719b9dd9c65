/*
 * Generated ButterKnife binder that fills the four view fields of AccountChangePhoneActivity and
 * sends clicks on the code, back and submit views to walletOnClick. unbind undoes both steps. Each
 * findRequired lookup fails with the quoted description when the id is missing from the layout or
 * holds a different view type.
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
import wdy.aliyun.android.widget.CountDownToolsView;

public class AccountChangePhoneActivity_ViewBinding implements Unbinder {
  private AccountChangePhoneActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvAuthCodeView;

  private View imgBackView;

  private View tvSubmitView;

  @UiThread
  public AccountChangePhoneActivity_ViewBinding(AccountChangePhoneActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountChangePhoneActivity_ViewBinding(final AccountChangePhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvAuthCode is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvAuthCode, "field 'tvAuthCode' and method 'walletOnClick'");
    target.tvAuthCode = Utils.castView(view, R.id.tvAuthCode, "field 'tvAuthCode'", CountDownToolsView.class);
    tvAuthCodeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // double tap does not reach walletOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.edUserPhone, "field 'edUserPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    // imgBack and tvSubmit have no field in the activity; they are looked up only to attach the
    // click handler.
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
    AccountChangePhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthCode = null;
    target.edUserPhone = null;
    target.edCode = null;

    // Listeners are removed because their anonymous classes refer to the activity.
    tvAuthCodeView.setOnClickListener(null);
    tvAuthCodeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
