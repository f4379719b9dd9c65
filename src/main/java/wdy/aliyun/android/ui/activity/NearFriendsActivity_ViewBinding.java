/*
 * Binds NearFriendsActivity's views with ButterKnife helpers. The title, the two sex tabs and the
 * list go into the activity's fields, and the two tabs plus the back button get debouncing click
 * listeners that forward to walletOnClick. The three clickable views are also kept here so that
 * unbind can remove their listeners; unbind clears the activity fields and listeners once.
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

public class NearFriendsActivity_ViewBinding implements Unbinder {
    private NearFriendsActivity target;

    private View tvWomanView;
    private View tvManView;
    private View imgBackView;

    @UiThread
    public NearFriendsActivity_ViewBinding(NearFriendsActivity target) {
        // Uses the decor view as root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearFriendsActivity_ViewBinding(final NearFriendsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the listener; castView then checks that the view is
        // a TextView and throws if it is not.
        view = Utils.findRequiredView(source, R.id.tvWoman, "field 'tvWoman' and method 'walletOnClick'");
        target.tvWoman = Utils.castView(view, R.id.tvWoman, "field 'tvWoman'", TextView.class);
        tvWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMan, "field 'tvMan' and method 'walletOnClick'");
        target.tvMan = Utils.castView(view, R.id.tvMan, "field 'tvMan'", TextView.class);
        tvManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        target.rvNearList = Utils.findRequiredViewAsType(source, R.id.rvNearList, "field 'rvNearList'", RecyclerView.class);
        // The back button has only a listener and no activity field.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
        imgBackView = view;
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
        NearFriendsActivity target = this.target;
        // target becomes null on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvWoman = null;
        target.tvMan = null;
        target.rvNearList = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        tvWomanView.setOnClickListener(null);
        tvWomanView = null;
        tvManView.setOnClickListener(null);
        tvManView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
