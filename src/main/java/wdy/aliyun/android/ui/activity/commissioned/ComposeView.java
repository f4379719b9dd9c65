/*
 * Fans each PiazzaBaseView call out to one child section per Tab, GrabView and CommissionedView,
 * held in a HashMap. The public constructor runs createView(rootView), which passes the same root
 * to both children. setVisibility forwards the tab so each child shows or hides itself. finish
 * finishes every child and then drops the map. HashMap order is unspecified, so children are
 * visited in no fixed order.
 */
package wdy.aliyun.android.ui.activity.commissioned;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComposeView extends PiazzaBaseView{
    HashMap<Tab, PiazzaBaseView> hashMap = new HashMap<>();

    private ComposeView(){
        hashMap.put(Tab.TAB_GRAB, new GrabView());
        hashMap.put(Tab.TAB_COMMISSIONED, new CommissionedView());
    }

    /**
     * this() runs first so the map is filled before createView iterates over it.
     */
    public ComposeView(View rootView){
        this();
        createView(rootView);
    }

    @Override
    protected void createView() {
        Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Tab, PiazzaBaseView> entry = (Map.Entry) iter.next();
            entry.getValue().createView(mRootView);
        }
    }

    @Override
    public void setVisibility(Tab tab) {
        Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Tab, PiazzaBaseView> entry = (Map.Entry) iter.next();
            entry.getValue().setVisibility(tab);
        }
    }

    @Override
    public void finish() {
        if(hashMap != null){
            Iterator iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Tab, PiazzaBaseView> entry = (Map.Entry) iter.next();
                entry.getValue().finish();
            }
            hashMap.clear();
            // After finish the map is null, so this object must not be used again.
            hashMap = null;
        }
    }
}
