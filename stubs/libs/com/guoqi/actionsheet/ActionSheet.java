// Stand-in for guoqi's ActionSheet: a bottom sheet offering 拍照 (200), 从相册选择 (100) and
// 取消 (300); the chosen code goes to OnActionSheetSelected.onClick and the sheet closes.
package com.guoqi.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheet {

    private static final int CHOOSE_PICTURE = 100;
    private static final int TAKE_PICTURE = 200;
    private static final int CANCEL = 300;

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addItem(root, dialog, actionSheetSelected, "拍照", TAKE_PICTURE);
        addItem(root, dialog, actionSheetSelected, "从相册选择", CHOOSE_PICTURE);
        addItem(root, dialog, actionSheetSelected, "取消", CANCEL);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only Back or a touch outside cancels; the 取消 row dismisses the dialog, so it reports 300
        // and never reaches this listener.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    private static void addItem(LinearLayout root, final Dialog dialog, final OnActionSheetSelected actionSheetSelected,
                                String text, final int whichButton) {
        int padding = (int) (14 * root.getResources().getDisplayMetrics().density);
        TextView item = new TextView(root.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(whichButton);
                dialog.dismiss();
            }
        });
        root.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
