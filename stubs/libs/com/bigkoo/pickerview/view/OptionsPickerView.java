// Stand-in for Android-PickerView 4.x's OptionsPickerView (single level): a dialog listing the
// options; choosing one closes it and hands its index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final String mTitleText;
    private final int mOption1;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1Items;

    public OptionsPickerView(Context context, String titleText, int option1, OnOptionsSelectListener listener) {
        mContext = context;
        mTitleText = titleText;
        mOption1 = option1;
        mListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        mOptions1Items = optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mOptions1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mOptions1Items.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (mTitleText != null && mTitleText.length() > 0) {
            builder.setTitle(mTitleText);
        }
        builder.setSingleChoiceItems(labels, mOption1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Tapping a row reports it at once, with no confirm step; the second and third
                // indexes are always 0 and the view is null.
                mListener.onOptionsSelect(which, 0, 0, null);
            }
        });
        builder.show();
    }
}
