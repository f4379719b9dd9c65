// Stand-in for Android-PickerView 4.x's OptionsPickerBuilder: collects the picker's settings and
// builds an OptionsPickerView. Only the title and the first selected option matter to the list
// dialog that stands in for the wheel; the wheel's sizes and colours are accepted and not used.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText;
    private int mOption1;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        mTitleText = textContentTitle;
        return this;
    }

    /** The option first marked as chosen; the second level is not used here. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mOption1 = option1;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        return this;
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int outSideColor) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mContext, mTitleText, mOption1, mListener);
    }
}
