/*
 * Binds PiazzaFragment's tab group and its commissioned and grab buttons from the given view, and
 * nulls them on unbind.
 */
package wdy.aliyun.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds PiazzaFragment's tabs. The fragment binds with its inflated view as the source.
 */
public class PiazzaFragment_ViewBinding implements Unbinder {
  private PiazzaFragment target;

  @UiThread
  public PiazzaFragment_ViewBinding(PiazzaFragment target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException naming the field, and the fields after it are then
    // not set.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rgTabCommissioned = Utils.findRequiredViewAsType(source, R.id.rg_tab_commissioned, "field 'rgTabCommissioned'", RadioButton.class);
    target.rgTabgrab = Utils.findRequiredViewAsType(source, R.id.rg_tab_grab, "field 'rgTabgrab'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiazzaFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call hits the null check and throws.
    this.target = null;

    target.rgTab = null;
    target.rgTabCommissioned = null;
    target.rgTabgrab = null;
  }
}
