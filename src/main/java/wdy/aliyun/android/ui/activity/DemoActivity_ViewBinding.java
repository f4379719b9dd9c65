/*
 * Fills DemoActivity's title field and hooks its back and enter views to onViewClicked with
 * debouncing listeners. unbind clears the field and removes both listeners, and a binding can be
 * unbound only once.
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
 * Binds DemoActivity's title and routes back and enter to onViewClicked.
 */
public class DemoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check in unbind relies on this.
   */
  private DemoActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewImgBack;

  private View viewEnterBtn;

  @UiThread
  public DemoActivity_ViewBinding(DemoActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    // Throws while binding if R.id.tvTitle is absent from source or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused here, so the enter view is also kept in viewEnterBtn,
    // where unbind can still reach it after the local is overwritten.
    view = Utils.findRequiredView(source, R.id.enter_btn, "method 'onViewClicked'");
    viewEnterBtn = view;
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
    DemoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference so that it no longer holds the view after unbinding.
    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewEnterBtn.setOnClickListener(null);
    viewEnterBtn = null;
  }
}
