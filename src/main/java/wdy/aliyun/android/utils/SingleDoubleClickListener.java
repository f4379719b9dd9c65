/*
 * Tells single taps from double taps on a view by counting touch-downs and deciding 300 ms after
 * the first one.
 */
package wdy.aliyun.android.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 解决View的单击和双击问题
 */

public class SingleDoubleClickListener implements View.OnTouchListener {

    private Handler handler;
    //  多次延迟的时间
    private static int timeout = 300;
    //  计算点击次数
    private int clickCount = 0;
    private OnClickCallBack onClickCallBack;

    public SingleDoubleClickListener(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        this.handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each down posts its own delayed check. The first check to run reads the total count
            // and fires oneClick for 1, doubleClick for 2, or nothing for three or more. It then
            // removes the later pending checks and resets the count.
            clickCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        onClickCallBack.oneClick();
                    } else if (clickCount == 2) {
                        onClickCallBack.doubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // it.
        return false;
    }

    public interface OnClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
