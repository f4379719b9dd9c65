/*
 * Connects the activity's layout views to its fields and routes their clicks to walletOnClick. The
 * constructor looks up each required view by id in the given root, casts it, and stores it; five
 * of the views also get a debounced click listener and are kept here. unbind reverses this: it
 * nulls the activity's fields, detaches the listeners and clears its own references.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

public class MeDataUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  private MeDataUpdateActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131231514;

  private View view2131231463;

  private View view2131231067;

  private View view2131231184;

  private View view2131230924;

  @UiThread
  public MeDataUpdateActivity_ViewBinding(MeDataUpdateActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeDataUpdateActivity_ViewBinding(final MeDataUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.item_avatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'item_avatar'", ImageView.class);
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.edNickName, "field 'edNickName'", EditText.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // tvSex and tvAge are both bound fields and click targets, so each is found once, cast for the
    // field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'walletOnClick'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    view2131231514 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so one tap reaches walletOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'walletOnClick'");
    target.tvAge = Utils.castView(view, R.id.tvAge, "field 'tvAge'", TextView.class);
    view2131231463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    target.edProfessional = Utils.findRequiredViewAsType(source, R.id.edProfessional, "field 'edProfessional'", EditText.class);
    target.edWxID = Utils.findRequiredViewAsType(source, R.id.edWxID, "field 'edWxID'", EditText.class);
    target.edSign = Utils.findRequiredViewAsType(source, R.id.edSign, "field 'edSign'", EditText.class);
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rvFocus, "field 'rvFocus'", RecyclerView.class);
    // imgBack, llUpdateAvatar and butSave only receive clicks; they are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUpdateAvatar, "method 'walletOnClick'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butSave, "method 'walletOnClick'");
    view2131230924 = view;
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
    MeDataUpdateActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the released views be collected.
    target.tvTitle = null;
    target.item_avatar = null;
    target.edNickName = null;
    target.tvID = null;
    target.tvSex = null;
    target.tvAge = null;
    target.edProfessional = null;
    target.edWxID = null;
    target.edSign = null;
    target.rvFocus = null;

    // Detaching the listeners stops late clicks from calling into an unbound activity.
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
