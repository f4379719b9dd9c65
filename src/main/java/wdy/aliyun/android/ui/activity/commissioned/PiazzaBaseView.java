/*
 * Base for sections sharing one root view: createView(View) stores the root before calling the
 * subclass createView, so subclasses can look up children. setVisibility and finish are
 * per-section hooks.
 */
package wdy.aliyun.android.ui.activity.commissioned;

import android.view.View;

public abstract class PiazzaBaseView {

    /**
     * Tab enum
     */
    public enum  Tab{
        TAB_GRAB, // 抢单页
        TAB_COMMISSIONED; // 己方页
    }

    protected static PiazzaBaseView instance;
    protected View mRootView; // 大广场 RootView


    public void createView(View rootView){
        mRootView = rootView;
        createView();
    }

    protected abstract void createView();

    public abstract void setVisibility(Tab tab);

    public abstract void finish();
}
