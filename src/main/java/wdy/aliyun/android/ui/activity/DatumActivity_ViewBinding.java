/*
 * Binds DatumActivity's view fields to views found under a root view and routes the confirm
 * button's clicks to target.onButteClick through a debouncing listener. The constructor fills the
 * fields and keeps the button so that unbind can later null every field and detach the listener.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import wdy.aliyun.android.R;

public class DatumActivity_ViewBinding implements Unbinder {
  private DatumActivity target;

  private View view7f0800f3;

  @UiThread
  public DatumActivity_ViewBinding(DatumActivity target) {
    // With one argument the activity's window decor view becomes the root, so every id is looked
    // up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatumActivity_ViewBinding(final DatumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", CircleImageView.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.manRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'manRb'", RadioButton.class);
    target.womanRb = Utils.findRequiredViewAsType(source, R.id.woman_rb, "field 'womanRb'", RadioButton.class);
    target.ageRg = Utils.findRequiredViewAsType(source, R.id.age_rg, "field 'ageRg'", RadioGroup.class);
    // The button is fetched once as a plain View so that one reference both fills confirmBtn and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onButteClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view7f0800f3 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButteClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatumActivity target = this.target;
    // unbind works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.usernameEt = null;
    target.manRb = null;
    target.womanRb = null;
    target.ageRg = null;
    target.confirmBtn = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
