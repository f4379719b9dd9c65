/*
 * Binds WalletWithdrawalActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor fills each field by id and routes clicks on imgBack, llWX and tvOutMoney to
 * walletOnClick through debouncing listeners. It keeps each clicked view so that unbind can later
 * detach that view's listener and clear every field.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  private WalletWithdrawalActivity target;

  /**
   * This field and the two after it hold the views wired to walletOnClick, kept only so unbind can
   * remove their listeners.
   */
  private View view2131231067;

  private View view2131231188;

  private View view2131231499;

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(final WalletWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or has a different type,
    // and the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tvBanlance, "field 'tvBanlance'", TextView.class);
    target.tvLockMoney = Utils.findRequiredViewAsType(source, R.id.tvLockMoney, "field 'tvLockMoney'", TextView.class);
    target.edInputMoney = Utils.findRequiredViewAsType(source, R.id.edInputMoney, "field 'edInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    view2131231067 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on submit does
    // not call walletOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWX, "method 'walletOnClick'");
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutMoney, "method 'walletOnClick'");
    view2131231499 = view;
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
    WalletWithdrawalActivity target = this.target;
    // target is cleared below, so a second unbind call hits this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkBox = null;
    target.tvBanlance = null;
    target.tvLockMoney = null;
    target.edInputMoney = null;

    // Each listener captures target, so it is removed to keep the views from holding on to the
    // activity after unbinding.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
