/*
 * Builds a bottom dialog with a four-column grid of share entries and dispatches each tap by the
 * entry's label. The four social targets share a web link, "举报" opens the report screen, "保存相册"
 * downloads the video on a background thread and "删除" calls the delete API. Which entries appear
 * depends on isHomePage and isMe, which are passed to TextFontUtils. The lazily created singleton
 * holds no per-dialog state, and the dialog closes after every tap.
 */
package wdy.aliyun.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import wdy.aliyun.android.R;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.ShareDataBean;
import wdy.aliyun.android.ui.activity.ToReportActivity;
import wdy.aliyun.android.ui.adapter.ShareDataAdapter;

/**
 * 底部分享弹窗：分享到各平台、举报、保存相册、删除自己的视频。
 */
public class ShareUtils {

    private static ShareUtils instance;

    /**
     * The instance is created on first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * @param videoId    视频 id，删除时用，可以为 null
     * @param url        分享的链接，保存相册时是视频地址
     * @param isHomePage 视频页（带保存相册）
     * @param isMe       自己的视频（带删除）
     */
    public void setShareViewDialog(final String videoId, final Activity activity, final String url, final String title,
                                   boolean isHomePage, boolean isMe) {
        // The BottomDialog style, together with the bottom gravity and full screen width set
        // below, makes this a bottom sheet.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_share_grid, null);
        RecyclerView rvShare = root.findViewById(R.id.rvShare);
        rvShare.setLayoutManager(new GridLayoutManager(activity, 4));
        // The item list, and so the set of actions shown, comes from TextFontUtils based on
        // isHomePage and isMe.
        ShareDataAdapter shareDataAdapter = new ShareDataAdapter(R.layout.item_share_data,
                TextFontUtils.getshareIcoFont(isHomePage, isMe), activity);
        rvShare.setAdapter(shareDataAdapter);
        shareDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareDataBean shareDataBean = (ShareDataBean) adapter.getData().get(position);
                // Dispatch is by label text, so labels in the item list must match these cases
                // exactly; an unmatched label does nothing but still closes the dialog.
                switch (shareDataBean.getShareName()) {
                    case "微信":
                    case "朋友圈":
                    case "QQ":
                    case "QQ空间":
                        // The platform is looked up by the tapped position in
                        // TextFontUtils.strShare, so that array must line up index by index with
                        // the share entries in the item list.
                        share(activity, TextFontUtils.strShare[position], url, title);
                        break;
                    case "举报":
                        ToReportActivity.startActivity(activity);
                        break;
                    case "保存相册":
                        saveVideo(activity, url);
                        break;
                    case "删除":
                        deleteVideo(activity, videoId);
                        break;
                    default:
                        break;
                }
                // This runs after every branch; the download and delete calls keep their own
                // reference to activity and report after the dialog is gone.
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        // Gravity and width are set on the dialog's window before show(), so it appears docked to
        // the bottom at full screen width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(activity.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void share(Activity activity, SHARE_MEDIA platform, String url, String title) {
        // The link is shared as a web card titled with title, starting the chosen platform's flow
        // from activity.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    // 后台下载视频到公共的 Movies 目录
    private void saveVideo(final Activity activity, final String url) {
        // Network and file work run on a new thread, and the result is posted back with
        // runOnUiThread because the toast must run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                // The timestamped name keeps a new download from overwriting an earlier one in the
                // public Movies folder.
                File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
                boolean success = false;
                try {
                    // The mkdirs result is not checked; if the folder is missing, opening the
                    // FileOutputStream throws and the catch below handles it.
                    dir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    // 让相册能看到这个视频
                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                    success = true;
                } catch (IOException e) {
                    Logger.e(e.getMessage());
                    // A failed or partial download leaves no file behind, and success stays false,
                    // so the toast reports failure.
                    file.delete();
                }
                // The result is copied into a final local so the anonymous Runnable can capture
                // it.
                final boolean saved = success;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, saved ? "已保存到相册" : "保存失败");
                    }
                });
            }
        }).start();
    }

    private void deleteVideo(final Activity activity, String videoId) {
        // Deletion is requested with the current user's id; the call runs on the io scheduler and
        // its result comes back on the main thread for the toast.
        ApiFactory.getInstance().getApiSingleton().deleteVideo(videoId, UserManger.I().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity base) {
                        super.onNext(base);
                        // Only the string code "200" counts as deleted; any other code shows the
                        // failure toast.
                        ToastUtil.showToast(activity, "200".equals(base.getCode()) ? "删除成功" : "删除失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request, such as a network error, shows the same
                        // failure toast as a non-200 code.
                        Logger.e(e.getMessage());
                        ToastUtil.showToast(activity, "删除失败");
                    }
                });
    }
}
