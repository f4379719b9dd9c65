/*
 * Countdown view whose click listener is wrapped: every click first runs the caller's listener and
 * then starts the countdown, which disables the view until it ends.
 */
package wdy.aliyun.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 获取验证码按钮：点击时先交给外部的点击监听，然后自己开始倒计时。
 */
public class CountDownTextView extends CountDownToolsView {

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Passing null clears the listener without wrapping, so clicks no longer start a
        // countdown.
        if (l == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(v);
                start();
            }
        });
    }
}
