/*
 * Fills TrimVideoActivity's title and thumbnail fields and routes both the back image and the
 * confirm button to the one onViewClicked method, which tells them apart by view id. Each
 * clickable view is kept in its own field. The local variable view is reused for the second
 * lookup, so without those fields the first view would be lost.
 */
package wdy.aliyun.android.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds TrimVideoActivity's title and thumbnail and routes back and confirm to onViewClicked.
 */
public class TrimVideoActivity_ViewBinding implements Unbinder {
  private TrimVideoActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewImgBack;

  /**
   * Same purpose as viewImgBack, for the confirm button.
   */
  private View viewConfirmBtn;

  @UiThread
  public TrimVideoActivity_ViewBinding(TrimVideoActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimVideoActivity_ViewBinding(final TrimVideoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException naming the field when an id is missing, so a layout that
    // drops one of these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.thumbIv = Utils.findRequiredViewAsType(source, R.id.thumb_iv, "field 'thumbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reassigning view loses nothing because viewImgBack has already captured the first view.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    viewConfirmBtn = view;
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
    TrimVideoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.thumbIv = null;

    // Both listeners are cleared, so neither can call into the activity after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
