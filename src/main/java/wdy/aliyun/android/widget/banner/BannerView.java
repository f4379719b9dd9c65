/*
 * Hosts a full-size ViewPager with a horizontal row for an indicator's views layered over it, 8dp
 * above the bottom edge. setData wraps a list and a page holder in an adapter that builds each
 * page on demand, binds its item and sends taps to the click listener. Page changes go to whatever
 * indicator setIndicator installed, and that indicator is synced to the current page when it is
 * installed. With nesting on, dispatchTouchEvent watches each gesture and asks the parent to stop
 * intercepting once the drag is clearly horizontal.
 */
package wdy.aliyun.android.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 轮播图：ViewPager 翻页，底部居中放指示器。
 */
public class BannerView extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    /**
     * Null until setIndicator is called; page changes are dropped while it is unset.
     */
    private PagerIndicator mIndicator;
    private OnPageClickListener mOnPageClickListener;
    // 嵌套在可滑动的父布局里时，横向拖动超过 mNestingDistance 就不让父布局拦截
    private boolean mNesting;
    /**
     * Pixels of horizontal travel from the down point that must be exceeded before the parent is
     * blocked.
     */
    private int mNestingDistance;
    private float mDownX;
    private float mDownY;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 8dp to pixels for this display, e.g. 16 on a density-2.0 screen; the int cast
        // drops any fraction.
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        addView(mIndicatorContainer, params);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setCurrentItem(position);
                }
            }
        });
    }

    public <T> void setData(final List<T> data, final BaseBannerViewHolder<T> holder) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = holder.createView();
                // One holder object serves every page, so bind must come straight after
                // createView: it fills the view the holder made last.
                holder.bind(position, data.get(position));
                // position is final and captured per page, so each tap reports the index that page
                // was built for.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPageClickListener != null) {
                            mOnPageClickListener.onPageClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setIndicator(PagerIndicator indicator) {
        mIndicatorContainer.removeAllViews();
        mIndicator = indicator;
        indicator.attachView(mIndicatorContainer);
        // Syncs to the page already shown, because onPageSelected fires only on later changes.
        indicator.setCurrentItem(mViewPager.getCurrentItem());
    }

    public void setNesting(boolean nesting, int distance) {
        mNesting = nesting;
        mNestingDistance = distance;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNesting && getParent() != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // Example: with distance 10, a move of 15 across and 5 down from the down
                    // point blocks the parent, but 15 across and 20 down does not, so the parent
                    // keeps vertical scrolling.
                    if (dx > mNestingDistance && dx > dy) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
        }
        // The event is always passed on, so the pager still receives every touch.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
