/*
 * Connects the activity's views and its back button: the constructor looks up the tab layout, the
 * list and the refresh layout by id and stores them in the activity's fields, then routes clicks
 * on imgBack through a debouncing listener to walletOnClick. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class VideoClasslyActivity_ViewBinding implements Unbinder {
  private VideoClasslyActivity target;

  private View imgBackView;

  @UiThread
  public VideoClasslyActivity_ViewBinding(VideoClasslyActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoClasslyActivity_ViewBinding(final VideoClasslyActivity target, View source) {
    this.target = target;

    View view;
    target.tabClassly = Utils.findRequiredViewAsType(source, R.id.tabClassly, "field 'tabClassly'", TabLayout.class);
    target.rvLableVideo = Utils.findRequiredViewAsType(source, R.id.rvLableVideo, "field 'rvLableVideo'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A required view missing from the layout makes the lookup fail, naming the bound field or
    // method in its message.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    // Kept so unbind can remove the click listener.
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
    VideoClasslyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabClassly = null;
    target.rvLableVideo = null;
    target.mSwipeRefreshLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
