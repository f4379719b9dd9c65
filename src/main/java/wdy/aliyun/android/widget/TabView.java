/*
 * Horizontal row of plain text tabs built from a list of strings. Each initTab call clears the row
 * and adds one wrap-content TextView per string, centered at 12sp with 5dp side padding.
 */
package wdy.aliyun.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一行标签，initTab 每次都替换掉之前的标签。
 */
public class TabView extends LinearLayout {

    public TabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initTab(List<String> tabs) {
        // Removing first means that calling initTab twice with the same list does not duplicate
        // tabs; an empty list leaves the row empty.
        removeAllViews();
        // Converts 5dp to pixels for the current density, for example 15 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
