/*
 * Shows a cancelable bottom sheet with three entries and turns each tap into a fixed code passed
 * to the caller's ActionSheet.OnActionSheetSelected. Recording gives 500, choosing an existing
 * video gives 400 and the cancel entry gives 300. Each callback ignores the index the dialog hands
 * it and sends its constant instead, so callers must switch on these codes.
 */
package wdy.aliyun.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.guoqi.actionsheet.ActionSheet;
import com.siberiadante.androidutil.view.dialog.SDBottomItemDialog;

/**
 * 发布视频的底部选项：录制短视频 (500)、选择视频 (400)、取消 (300)。
 */
public class ActionMiove {

    /**
     * These are the codes handed to OnActionSheetSelected.onClick; changing one changes what every
     * caller receives.
     */
    private static final int RECORD_VIDEO = 500;
    private static final int CHOOSE_VIDEO = 400;
    private static final int CANCEL = 300;

    /**
     * actionSheetSelected is called without a null check, so it must be non-null by the time any
     * entry is tapped.
     */
    public static void showSheet(Context context, final ActionSheet.OnActionSheetSelected actionSheetSelected,
                                 DialogInterface.OnCancelListener cancelListener) {
        new SDBottomItemDialog(context).builder()
                .setCanceled(true)
                .addSheetItem("录制短视频", Color.BLACK, new SDBottomItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        actionSheetSelected.onClick(RECORD_VIDEO);
                    }
                })
                .addSheetItem("选择视频", Color.BLACK, new SDBottomItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        actionSheetSelected.onClick(CHOOSE_VIDEO);
                    }
                })
                .addSheetItem("取消", Color.GRAY, new SDBottomItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The gray cancel entry reports through the same callback with 300, so the
                        // caller sees a cancel tap as an ordinary selection.
                        actionSheetSelected.onClick(CANCEL);
                    }
                })
                .show();
    }
}
