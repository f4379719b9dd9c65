/*
 * Linear layout manager that snaps one item per page with PagerSnapHelper and reports three events
 * to OnViewPagerListener. onInitComplete fires when item 0 is first laid out alone, onPageRelease
 * when the current page's view is detached, and onPageSelected when scrolling settles on a
 * different page. mCurrentPosition ties these together: the first attach sets it to 0, a release
 * sets it back to -1, and an idle snap sets it to the snapped position. mDrift keeps the last
 * scroll delta, so a release can tell whether the user moved forward.
 */
package wdy.aliyun.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一屏一页的 LayoutManager，翻页时通过 OnViewPagerListener 通知初始化、释放和选中。
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    // 最近一次滑动的方向，>= 0 表示往下一页
    private int mDrift;
    // 当前选中的页，-1 表示还没有
    private int mCurrentPosition = -1;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // 第一页布局完成
                    if (mCurrentPosition == -1 && getChildCount() == 1 && getPosition(view) == 0) {
                        // The checks pass only for position 0 when it is the sole child and no
                        // page is current, which is the state right after the first layout.
                        mCurrentPosition = 0;
                        if (mOnViewPagerListener != null) {
                            mOnViewPagerListener.onInitComplete(view);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // 当前页离开屏幕
                    int position = getPosition(view);
                    if (mCurrentPosition != -1 && position == mCurrentPosition) {
                        // Clearing to -1 makes the next idle snap count as a new selection in
                        // onScrollStateChanged.
                        mCurrentPosition = -1;
                        if (mOnViewPagerListener != null) {
                            mOnViewPagerListener.onPageRelease(mDrift >= 0, position, view);
                        }
                    }
                }
            };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // The snap helper is created here but attached to a RecyclerView only in
        // onAttachedToWindow.
        mSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        // This listener is removed in onDetachedFromWindow, so attaching again does not register
        // it twice.
        view.addOnChildAttachStateChangeListener(mChildAttachStateListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Selection is decided only once scrolling stops, from the view the snap helper would
        // settle on, so a drag that returns to the same page fires nothing.
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mOnViewPagerListener != null) {
                // The second argument is true only on the last item, for example position 9 of 10
                // items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the latest delta is kept; onPageRelease reports its sign, and the horizontal
        // override below does the same.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
