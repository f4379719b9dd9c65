/*
 * Binds VideoAlbumActivity's title and the ListView of found videos, and sends taps on the back
 * image to onViewClicked. Row taps on the list are not bound here, since the activity attaches
 * that listener itself in setUpData.
 */
package wdy.aliyun.android.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds VideoAlbumActivity's title and video list and routes the back button to onViewClicked.
 */
public class VideoAlbumActivity_ViewBinding implements Unbinder {
  private VideoAlbumActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewImgBack;

  @UiThread
  public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.videoLv = Utils.findRequiredViewAsType(source, R.id.video_lv, "field 'videoLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoLv = null;

    // Cleared through the kept reference because the activity has no field for the back image.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
