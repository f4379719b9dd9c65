/*
 * Connects AccountBindingActivity's annotated fields and its walletOnClick handler to the views of
 * its layout. The constructor looks up each id under a root view, casts it to TextView where a
 * field needs it, and attaches a DebouncingOnClickListener to the five clickable views, keeping
 * those views in fields. unbind reverses this: it clears the activity's fields, detaches each
 * listener and forgets the views. It may run only once per binding.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class AccountBindingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AccountBindingActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View tvPhoneBindView;
  private View tvWxBindView;
  private View tvQqBindView;
  private View tvSinaBindView;
  private View imgBackView;

  @UiThread
  public AccountBindingActivity_ViewBinding(AccountBindingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindingActivity_ViewBinding(final AccountBindingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout without tvTitle stops binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // This view is both the tvPhoneBind field and a click source, so it is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.tvPhoneBind, "field 'tvPhoneBind' and method 'walletOnClick'");
    target.tvPhoneBind = Utils.castView(view, R.id.tvPhoneBind, "field 'tvPhoneBind'", TextView.class);
    tvPhoneBindView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // triggers walletOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWxBind, "field 'tvWxBind' and method 'walletOnClick'");
    target.tvWxBind = Utils.castView(view, R.id.tvWxBind, "field 'tvWxBind'", TextView.class);
    tvWxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tvQq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvQqBind, "field 'tvQqBind' and method 'walletOnClick'");
    target.tvQqBind = Utils.castView(view, R.id.tvQqBind, "field 'tvQqBind'", TextView.class);
    tvQqBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.tvSina = Utils.findRequiredViewAsType(source, R.id.tvSina, "field 'tvSina'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSinaBind, "field 'tvSinaBind' and method 'walletOnClick'");
    target.tvSinaBind = Utils.castView(view, R.id.tvSinaBind, "field 'tvSinaBind'", TextView.class);
    tvSinaBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    // imgBack has no field in the activity, only a listener, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    imgBackView = view;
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
    AccountBindingActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled here; imgBack was never stored on the activity.
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvPhoneBind = null;
    target.tvWx = null;
    target.tvWxBind = null;
    target.tvQq = null;
    target.tvQqBind = null;
    target.tvSina = null;
    target.tvSinaBind = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    tvPhoneBindView.setOnClickListener(null);
    tvPhoneBindView = null;
    tvWxBindView.setOnClickListener(null);
    tvWxBindView = null;
    tvQqBindView.setOnClickListener(null);
    tvQqBindView = null;
    tvSinaBindView.setOnClickListener(null);
    tvSinaBindView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
