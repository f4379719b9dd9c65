/*
 * Draws one small circle per page into the container it is attached to and recolors them all
 * whenever the selected page changes. The dot count is fixed at construction, and the selected
 * index is kept so that a later attach shows the same selection.
 */
package wdy.aliyun.android.widget.banner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排圆点，当前页的圆点为白色，其余半透明。
 */
public class CirclePageIndicator implements PagerIndicator {

    private int mCount;
    private int mCurrent;
    private List<View> mDots = new ArrayList<>();

    public CirclePageIndicator(int count) {
        mCount = count;
    }

    @Override
    public void attachView(ViewGroup container) {
        mDots.clear();
        // Dots are 6dp square with half that as margin on each side, e.g. 12px dots with 6px
        // margins at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, container.getResources().getDisplayMetrics());
        for (int i = 0; i < mCount; i++) {
            View dot = new View(container.getContext());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            container.addView(dot, params);
            mDots.add(dot);
        }
        setCurrentItem(mCurrent);
    }

    @Override
    public void setCurrentItem(int position) {
        mCurrent = position;
        for (int i = 0; i < mDots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A position outside 0..count-1 leaves every dot translucent.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.get(i).setBackground(circle);
        }
    }
}
