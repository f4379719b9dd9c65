/*
 * Assigns the fragment's content frame from the view passed in and nulls it on unbind.
 */
package wdy.aliyun.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds AttentionFragment's content frame. The fragment binds with its inflated view as the
 * source.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming flContent if the id is not under source.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check.
    this.target = null;

    target.flContent = null;
  }
}
