/*
 * Wires `SetUpActivity` to its layout. It looks up the two text fields and attaches a click
 * listener to each of nine views, and every listener forwards to `walletOnClick`. Each clicked
 * view is kept in a field so `unbind` can detach its listener. `unbind` then drops all references,
 * and it may run only once.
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

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses that to detect a second call.
   */
  private SetUpActivity target;

  /**
   * Each of these nine fields holds one clicked view, kept only so `unbind` can remove its
   * listener.
   */
  private View view2131231067;

  private View view2131231461;

  private View view2131231471;

  private View view2131231460;

  private View view2131231474;

  private View view2131231325;

  private View view2131231490;

  private View view2131231498;

  private View view2131231477;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing or of the wrong type; the quoted string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    view2131231067 = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountBinding, "method 'walletOnClick'");
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'walletOnClick'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'walletOnClick'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDisclaimerThat, "method 'walletOnClick'");
    view2131231474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    // The cache row is a layout, not a text view, but it goes through the same handler as the
    // others.
    view = Utils.findRequiredView(source, R.id.rlClearCache, "method 'walletOnClick'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNameCertification, "method 'walletOnClick'");
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutLogin, "method 'walletOnClick'");
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedBack, "method 'walletOnClick'");
    view2131231477 = view;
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
    // Reads `target` into a local so the field can be cleared before the views are released.
    SetUpActivity target = this.target;
    // A second call fails here instead of calling into views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCache = null;

    // Removing each listener stops the views from holding the activity through the anonymous
    // classes; the field is then cleared.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
