/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * pass the content width, with an 8dp gap between items and between rows. onMeasure and onLayout
 * run the same wrap rule, one to size the group and the other to place the children, so the two
 * must stay in step. Every child added gets a shared click listener that reports its current index
 * among the children.
 */
package wdy.aliyun.android.widget.autoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 一行放不下就换行；点击子 View 时回调它被加入的顺序。
 */
public class AutoFlowLayout extends ViewGroup {

    // 子 View 之间的横向和纵向间距
    private int mSpacing;
    private OnItemClickListener mOnItemClickListener;

    /**
     * indexOfChild is read at click time, so the index shifts when earlier children are removed,
     * and GONE children still count.
     */
    private final OnClickListener mChildClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(indexOfChild(v), v);
            }
        }
    };

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clearViews() {
        removeAllViews();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // This replaces any click listener the child had before it was added.
        child.setOnClickListener(mChildClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps; otherwise the limit is the offered width minus
        // horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test lets a child wider than the line sit alone on its row. Example:
            // maxWidth 300, widths 200 and 150, spacing 24. The second child needs 224 + 150 = 374
            // > 300, so it starts row two at the first row's height plus 24.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            // usedWidth tracks the widest row without its trailing gap, because x + w is taken
            // before the gap is added.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the size at an AT_MOST limit and uses the given size for an EXACTLY
        // spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the assigned bounds; when it equals the measured width, rows break
        // at the same children as in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            // Children keep their measured size, and their layout params margins are not applied.
            child.layout(left, top, left + w, top + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
