/*
 * Fills MainActivity's three tab label fields. Clicks on all five bottom-bar views, including the
 * issue and me views that have no field, go to mainOnClick through debouncing listeners. unbind
 * clears the fields, marks the binding as cleared and detaches every listener, and it throws if
 * the binding was already cleared.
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

/**
 * Binds MainActivity's three tab labels and routes the five bottom-bar clicks to mainOnClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, and the first check in unbind depends on this.
   */
  private MainActivity target;

  private View viewTabHome;

  private View viewTabAttention;

  private View viewTabIssue;

  private View viewTabPiazza;

  private View viewTabMe;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Finds the views under the window's decor view, so they must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tvTabHome, "field 'tvTabHome'", TextView.class);
    target.tvTabAttention = Utils.findRequiredViewAsType(source, R.id.tvTabAttention, "field 'tvTabAttention'", TextView.class);
    target.tvTabPiazza = Utils.findRequiredViewAsType(source, R.id.tvTabPiazza, "field 'tvTabPiazza'", TextView.class);
    // tvTabHome was already fetched as a field above. It is fetched again here as a plain View so
    // the listener can be attached and the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvTabHome, "method 'mainOnClick'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabAttention, "method 'mainOnClick'");
    viewTabAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    // The issue and me views are only made clickable here and are never stored in the activity.
    view = Utils.findRequiredView(source, R.id.tvTabIssue, "method 'mainOnClick'");
    viewTabIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabPiazza, "method 'mainOnClick'");
    viewTabPiazza = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabMe, "method 'mainOnClick'");
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's fields are cleared before target itself is set to null, because the fields
    // are reached through target.
    target.tvTabHome = null;
    target.tvTabAttention = null;
    target.tvTabPiazza = null;
    target = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabAttention.setOnClickListener(null);
    viewTabAttention = null;
    viewTabIssue.setOnClickListener(null);
    viewTabIssue = null;
    viewTabPiazza.setOnClickListener(null);
    viewTabPiazza = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;
  }
}
