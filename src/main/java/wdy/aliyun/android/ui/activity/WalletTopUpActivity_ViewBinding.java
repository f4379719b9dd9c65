/*
 * Binds WalletTopUpActivity's title, balance label, amount grid and agreement checkbox to their
 * layout views and sends clicks on the back and confirm views to walletOnClick. The two views with
 * listeners are kept here so unbind can detach them after clearing the activity's fields; unbind
 * may run only once.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class WalletTopUpActivity_ViewBinding implements Unbinder {
  private WalletTopUpActivity target;

  private View imgBackView;
  private View tvOkTopUpView;

  @UiThread
  public WalletTopUpActivity_ViewBinding(WalletTopUpActivity target) {
    // The decor view is the lookup root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTopUpActivity_ViewBinding(final WalletTopUpActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
    target.rvTopUp = Utils.findRequiredViewAsType(source, R.id.rvTopUp, "field 'rvTopUp'", RecyclerView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOkTopUp, "method 'walletOnClick'");
    tvOkTopUpView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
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
    WalletTopUpActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAvailableBalance = null;
    target.rvTopUp = null;
    target.cbAgreement = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkTopUpView.setOnClickListener(null);
    tvOkTopUpView = null;
  }
}
