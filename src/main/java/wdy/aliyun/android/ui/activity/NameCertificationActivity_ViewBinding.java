/*
 * Connects NameCertificationActivity to its layout using ButterKnife helpers. The constructor
 * finds six views and stores them straight into the activity's fields. It then puts a debouncing
 * click listener on five more views (back, the three photo areas and submit), and each listener
 * calls the activity's walletOnClick with the tapped view. Those five clickable views are kept in
 * this object's own fields only so that unbind can later detach their listeners.
 */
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

public class NameCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private NameCertificationActivity target;

    private View imgBackView;
    private View llPositiveView;
    private View llReverseView;
    private View llHandheldView;
    private View tvSubmitView;

    @UiThread
    public NameCertificationActivity_ViewBinding(NameCertificationActivity target) {
        // Searches from the window's decor view, so setContentView must already have run;
        // otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameCertificationActivity_ViewBinding(final NameCertificationActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is absent or the view has
        // another type, and the quoted string names the member in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imgPositive = Utils.findRequiredViewAsType(source, R.id.imgPositive, "field 'imgPositive'", ImageView.class);
        target.imgReverse = Utils.findRequiredViewAsType(source, R.id.imgReverse, "field 'imgReverse'", ImageView.class);
        target.imgHandheld = Utils.findRequiredViewAsType(source, R.id.imgHandheld, "field 'imgHandheld'", ImageView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
        target.edIdCard = Utils.findRequiredViewAsType(source, R.id.edIdCard, "field 'edIdCard'", EditText.class);
        View view;
        // The activity gets no field for these five views, and all share one handler, so
        // walletOnClick must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'walletOnClick'");
        imgBackView = view;
        // ButterKnife's debouncing listener drops further clicks, on this or any other debounced
        // view, until a reset it posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPositive, "method 'walletOnClick'");
        llPositiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llReverse, "method 'walletOnClick'");
        llReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHandheld, "method 'walletOnClick'");
        llHandheldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.walletOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'walletOnClick'");
        tvSubmitView = view;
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
        NameCertificationActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgPositive = null;
        target.imgReverse = null;
        target.imgHandheld = null;
        target.edName = null;
        target.edIdCard = null;

        // Each listener is an anonymous class that captures the activity, so removing it stops
        // these views from referencing the activity after unbind.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llPositiveView.setOnClickListener(null);
        llPositiveView = null;
        llReverseView.setOnClickListener(null);
        llReverseView = null;
        llHandheldView.setOnClickListener(null);
        llHandheldView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
