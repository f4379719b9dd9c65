/*
 * Binds WalletActivity's title, two amount labels, tab bar and record list to their layout views.
 * It sends clicks on the back button and the two action rows to walletOnClick. Views that only
 * carry a listener are held in this object so unbind can detach them; unbind clears the fields and
 * listeners and throws if it runs a second time.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View imgBackView;
  private View llSetUpView;
  private View llWithdrawalView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so a mismatched layout fails while binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMeMoney = Utils.findRequiredViewAsType(source, R.id.tvMeMoney, "field 'tvMeMoney'", TextView.class);
    target.tvMeEarnings = Utils.findRequiredViewAsType(source, R.id.tvMeEarnings, "field 'tvMeEarnings'", TextView.class);
    target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tabWallet, "field 'tabWallet'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    imgBackView = view;
    // All three listeners call the same method, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetUp, "method 'walletOnClick'");
    llSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWithdrawal, "method 'walletOnClick'");
    llWithdrawalView = view;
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
    WalletActivity target = this.target;
    // target becomes null at the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMeMoney = null;
    target.tvMeEarnings = null;
    target.tabWallet = null;
    target.recyclerView = null;

    // Detaching the listeners releases the inner classes that hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llSetUpView.setOnClickListener(null);
    llSetUpView = null;
    llWithdrawalView.setOnClickListener(null);
    llWithdrawalView = null;
  }
}
