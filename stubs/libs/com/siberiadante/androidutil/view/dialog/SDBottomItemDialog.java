// Stand-in for SiberiaDante AndroidUtilLib's SDBottomItemDialog: a wrapper around a Dialog at the
// bottom of the screen with a title and a scrolling list of items; a click on an item tells its
// listener (items count from 1) and closes the dialog.
package com.siberiadante.androidutil.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class SDBottomItemDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private LinearLayout mLinearContent;
    private int mPadding;

    public SDBottomItemDialog(Context context) {
        mContext = context;
    }

    /** Makes the dialog's views; call it before the setters. */
    public SDBottomItemDialog builder() {
        mPadding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(14);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(mPadding, mPadding, mPadding, mPadding);
        mTvTitle.setVisibility(View.GONE);
        root.addView(mTvTitle);

        ScrollView scrollView = new ScrollView(mContext);
        mLinearContent = new LinearLayout(mContext);
        mLinearContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mLinearContent);
        root.addView(scrollView);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public SDBottomItemDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public SDBottomItemDialog setCanceled(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** color is the item's text colour as an ARGB value. */
    public SDBottomItemDialog addSheetItem(String strItem, int color, final OnSheetItemClickListener listener) {
        final int which = mLinearContent.getChildCount() + 1;
        TextView item = new TextView(mContext);
        item.setText(strItem);
        item.setTextColor(color);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(mPadding, mPadding, mPadding, mPadding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(which);
                mDialog.dismiss();
            }
        });
        mLinearContent.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
