/*
 * Connects SearchActivity's flow layout, cancel label, search box, result list, hot-words section
 * and refresh layout to its fields, and sends taps on the cancel label to walletOnClick. tvCancel
 * is looked up once as a plain view and stored both in the activity and in viewTvCancel before it
 * gets its listener. Because of this, unbind can still clear the listener after the activity's
 * field is nulled.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

/**
 * Binds SearchActivity's views and routes the cancel button to walletOnClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the cancel button's listener.
   */
  private View viewTvCancel;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.aflCotent, "field 'aflCotent'", AutoFlowLayout.class);
    // The description names both the field and the method, so the exception for a missing tvCancel
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'walletOnClick'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops a repeated tap made within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on unchanged to walletOnClick.
        target.walletOnClick(p0);
      }
    });
    target.edSearchKey = Utils.findRequiredViewAsType(source, R.id.edSearchKey, "field 'edSearchKey'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aflCotent = null;
    target.tvCancel = null;
    target.edSearchKey = null;
    target.rvSearch = null;
    target.llHot = null;
    target.mSwipeRefreshLayout = null;

    // This goes through the kept reference because target.tvCancel is already null here. The
    // anonymous listener holds target, so leaving it attached keeps the activity reachable from
    // the view.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
