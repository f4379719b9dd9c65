/*
 * LinearLayout that keeps a single selection over RadioButtons found at any depth inside the
 * children added to it. Each added child is walked once: buttons without an id get one, all of
 * them share one checked-change listener, and a button that is already checked becomes the
 * selection. setCheckedButton unchecks the previous button, found by id, with the child listener
 * muted, then records the new id and notifies the listener.
 */
package wdy.aliyun.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：里面的 RadioButton 可以嵌套在任意层（例如分行摆放），同一时间只有一个被选中。
 */
public class RadioGroup extends LinearLayout {

    /**
     * Holds the id of the checked button, or NO_ID when none is checked. Ids must be unique inside
     * the group, because the previous button is found with findViewById.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored, so unchecking a button in code leaves mCheckedId still
            // pointing at it.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedButton(buttonView);
        }
    };

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the subtree present when the child is added is scanned, so buttons must already be
        // inside a nested layout before it is added here.
        trackButtons(child);
    }

    // 找出 child 里所有的 RadioButton 并监听它们
    private void trackButtons(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // A generated id lets the group find this button again with findViewById.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                setCheckedButton(button);
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedButton(CompoundButton button) {
        int id = button.getId();
        // Re-checking the current button returns early, so the listener fires once per actual
        // change.
        if (id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            View old = findViewById(mCheckedId);
            if (old instanceof CompoundButton) {
                mProtectFromCheckedChange = true;
                ((CompoundButton) old).setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
