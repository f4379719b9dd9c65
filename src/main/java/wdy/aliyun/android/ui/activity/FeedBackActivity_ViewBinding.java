package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds FeedBackActivity's views and routes three click targets to walletOnClick.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View viewTvRightFont;

  private View viewImgAddPhoto;

  private View viewImgBack;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRightFont, "field 'tvRightFont' and method 'walletOnClick'");
    target.tvRightFont = Utils.castView(view, R.id.tvRightFont, "field 'tvRightFont'", TextView.class);
    viewTvRightFont = view;
    // The debouncing listener drops a repeated tap, so the feedback is sent once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAddPhoto, "field 'imgAddPhoto' and method 'walletOnClick'");
    target.imgAddPhoto = Utils.castView(view, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
    viewImgAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", EditText.class);
    // Only used for clicks, not stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    viewImgBack = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightFont = null;
    target.imgAddPhoto = null;
    target.edTitle = null;
    target.edContent = null;

    viewTvRightFont.setOnClickListener(null);
    viewTvRightFont = null;
    viewImgAddPhoto.setOnClickListener(null);
    viewImgAddPhoto = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
