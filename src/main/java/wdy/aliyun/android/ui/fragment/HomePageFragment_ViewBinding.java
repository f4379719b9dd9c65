/*
 * Looks up HomePageFragment's tab group, its recommend and classify buttons, the content frame,
 * the search image and the nearby label under the given view. unbind nulls all six fields, and no
 * click listeners are attached.
 */
package wdy.aliyun.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds HomePageFragment's tabs and content frame. The fragment binds with its inflated view as
 * the source.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing, so binding
    // stops at the first absent view and the later fields stay unset.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.rgTabRecommend = Utils.findRequiredViewAsType(source, R.id.rg_tab_recommend, "field 'rgTabRecommend'", RadioButton.class);
    target.rgTabClassify = Utils.findRequiredViewAsType(source, R.id.rg_tab_classify, "field 'rgTabClassify'", RadioButton.class);
    // The field mNearby holds the view with id nearby_tv.
    target.mNearby = Utils.findRequiredViewAsType(source, R.id.nearby_tv, "field 'mNearby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment reads null from them after
    // unbind.
    target.rgTab = null;
    target.flContent = null;
    target.imgSearch = null;
    target.rgTabRecommend = null;
    target.rgTabClassify = null;
    target.mNearby = null;
  }
}
