// Stand-in for SiberiaDante AndroidUtilLib's SDEnsureDialog: a wrapper around a Dialog showing a
// title, a subtitle that can be changed while shown, and a button row kept in the private field
// mLinearBottom (callers hide it by reflection on that name).
package com.siberiadante.androidutil.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SDEnsureDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private LinearLayout mLinearBottom;

    public SDEnsureDialog(Context context) {
        mContext = context;
    }

    /** Makes the dialog's views; call it before the setters. */
    public SDEnsureDialog builder() {
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(padding * 16);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setGravity(Gravity.CENTER);
        root.addView(mTvTitle);

        mTvSubTitle = new TextView(mContext);
        mTvSubTitle.setTextSize(16);
        mTvSubTitle.setGravity(Gravity.CENTER);
        mTvSubTitle.setPadding(0, padding, 0, padding);
        root.addView(mTvSubTitle);

        mLinearBottom = new LinearLayout(mContext);
        mLinearBottom.setGravity(Gravity.END);
        Button ok = new Button(mContext);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mLinearBottom.addView(ok);
        root.addView(mLinearBottom);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        return this;
    }

    public SDEnsureDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public SDEnsureDialog setSubTitle(String subTitle) {
        mTvSubTitle.setText(subTitle);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public SDEnsureDialog dismiss() {
        mDialog.dismiss();
        return this;
    }
}
