package wdy.aliyun.android.utils;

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

import com.guoqi.actionsheet.ActionSheet;

/**
 * 发布视频的底部选项：录制短视频 (500)、选择视频 (400)、取消 (300)。
 */
public class ActionMiove {

    private static final int RECORD_VIDEO = 500;
    private static final int CHOOSE_VIDEO = 400;
    private static final int CANCEL = 300;

    public static Dialog showSheet(Context context, final ActionSheet.OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addItem(root, dialog, actionSheetSelected, "录制短视频", RECORD_VIDEO);
        addItem(root, dialog, actionSheetSelected, "选择视频", CHOOSE_VIDEO);
        addItem(root, dialog, actionSheetSelected, "取消", CANCEL);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    private static void addItem(LinearLayout root, final Dialog dialog, final ActionSheet.OnActionSheetSelected actionSheetSelected,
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
