/*
 * Wires ChatActivity's title, message list and text input into its fields, and makes the back and
 * send views call its onViewClicked through debouncing listeners. The two-argument constructor
 * does every lookup. unbind reverses the work by clearing the fields and detaching both listeners,
 * and it may run only once for each binding.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wdy.aliyun.android.R;

/**
 * Binds ChatActivity's title, message list and input field and routes back and send to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private ChatActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewImgBack;

  private View viewSendBtn;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Looks views up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout without these views fails when the screen is bound rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and send share one handler, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    viewSendBtn = view;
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
    ChatActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvChat = null;
    target.contentEt = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
