/*
 * Binds a VideosPlayActivity's view fields to the views in its layout and sends clicks on five
 * views to the activity's walletOnClick method. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. It keeps its own
 * reference to every view that got a listener. unbind reverses this once: it clears the activity's
 * fields, detaches the listeners and drops the views, so it can run at most one time.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class VideosPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released, which is how a second unbind call is caught.
   */
  private VideosPlayActivity target;

  /**
   * Kept only so unbind can remove the click listener; imgBack and tv_shared are held this way
   * with no matching activity field.
   */
  private View imgLikeView;
  private View imgAtView;
  private View imgAvatarView;
  private View imgBackView;
  private View tvSharedView;

  @UiThread
  public VideosPlayActivity_ViewBinding(VideosPlayActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosPlayActivity_ViewBinding(final VideosPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change fails here at bind time rather than later
    // as a null field.
    target.mSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.liveplaying_surfaceview, "field 'mSurfaceContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgLike, "field 'imgLike' and method 'walletOnClick'");
    target.imgLike = Utils.castView(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
    imgLikeView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled; since all five views call the same method, the activity must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'walletOnClick'");
    target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
    imgAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.img_thumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tv_stars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tv_stars'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'circleImageView' and method 'walletOnClick'");
    target.circleImageView = Utils.castView(view, R.id.img_avatar, "field 'circleImageView'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shared, "method 'walletOnClick'");
    tvSharedView = view;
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
    VideosPlayActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw instead of running
    // again on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceContainer = null;
    target.imgLike = null;
    target.img_at = null;
    target.img_thumb = null;
    target.tvContent = null;
    target.tv_message = null;
    target.tvNickName = null;
    target.tvLikeNum = null;
    target.tv_stars = null;
    target.circleImageView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer point at the activity.
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    imgAtView.setOnClickListener(null);
    imgAtView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSharedView.setOnClickListener(null);
    tvSharedView = null;
  }
}
