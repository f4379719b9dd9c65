/*
 * TextView that runs a countdown. start() saves the current text, disables the view and shows the
 * remaining whole seconds in the counting color. stop() restores the saved text and normal colors
 * when the timer finishes or the view leaves the window. A non-null timer marks a countdown in
 * progress.
 */
package wdy.aliyun.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时按钮：start() 后禁用并显示剩余秒数，结束后恢复原文字和颜色。
 */
public class CountDownToolsView extends TextView {

    /**
     * Defaults to 60 s; a new value takes effect from the next start().
     */
    private long countDownMillis = 60 * 1000;
    private ColorStateList normalColors;
    private int countingColor;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownToolsView(Context context) {
        super(context);
        init();
    }

    public CountDownToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Until setCountDownColor is called, both colors are the view's own, so counting looks the
        // same as normal.
        normalColors = getTextColors();
        countingColor = getCurrentTextColor();
    }

    public void setCountDownMillis(long millis) {
        countDownMillis = millis;
    }

    /**
     * 两个参数都是颜色资源 id
     */
    public void setCountDownColor(int normalColorRes, int countingColorRes) {
        normalColors = ColorStateList.valueOf(ContextCompat.getColor(getContext(), normalColorRes));
        countingColor = ContextCompat.getColor(getContext(), countingColorRes);
        // While counting, the new normal color is only stored, for stop() to restore later, so the
        // counting color stays on screen.
        if (timer == null) {
            setTextColor(normalColors);
        }
    }

    public void start() {
        // A restart while running cancels the old timer but keeps the text saved the first time,
        // so a seconds label is never saved as the normal text.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        setTextColor(countingColor);
        showSeconds(countDownMillis);
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    private void showSeconds(long millis) {
        // Rounds up, so 59001 ms shows 60秒 and 1 ms shows 1秒.
        setText((millis + 999) / 1000 + "秒");
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(normalText);
        setTextColor(normalColors);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach cancels the timer and restores the normal state, so no ticks reach a
        // view that is off screen.
        if (timer != null) {
            stop();
        }
    }
}
