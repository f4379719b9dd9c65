/*
 * Wires MeMembersActivity's views by id. The constructor looks up the title and both lists and
 * stores them into the activity's fields, and it hooks the back image to walletOnClick through a
 * debouncing listener. unbind undoes all of this once, clearing the fields and the listener.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class MeMembersActivity_ViewBinding implements Unbinder {
  private MeMembersActivity target;

  private View view2131231067;

  @UiThread
  public MeMembersActivity_ViewBinding(MeMembersActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMembersActivity_ViewBinding(final MeMembersActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvMembersPri = Utils.findRequiredViewAsType(source, R.id.rvMembersPri, "field 'rvMembersPri'", RecyclerView.class);
    target.rvMembersIns = Utils.findRequiredViewAsType(source, R.id.rvMembersIns, "field 'rvMembersIns'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    view2131231067 = view;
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
    MeMembersActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMembersPri = null;
    target.rvMembersIns = null;

    // The listener is removed because the view itself is not one of the activity's fields.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
  }
}
