/*
 * Lets the user pick an existing video. setUpData scans the public Movies folder and DCIM/Camera
 * one level deep, keeps files with a known video extension and lists their names. Tapping a row
 * takes the file at the same position in videoFiles and has writeThumb write a JPEG cover for it.
 * Both paths then go to the issue screen through backToIssue.
 */
package wdy.aliyun.android.ui.activity.video;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 选择视频：列出公共视频和相机目录里的视频文件，点选后连同封面交回发布页
 */
public class VideoAlbumActivity extends BaseActivity {

    /**
     * Matched against the end of the lower-cased file name, so CLIP.MP4 counts as .mp4.
     */
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mov", ".mkv", ".webm", ".avi"};

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.video_lv)
    ListView videoLv;

    /**
     * Row positions in the adapter equal indexes here, since names is built from this list in the
     * same order.
     */
    private List<File> videoFiles = new ArrayList<>();

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_album);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("选择视频");
    }

    @Override
    protected void setUpData() {
        addVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        addVideos(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
        // With no videos the toast shows, but the empty adapter and listener are still set.
        if (videoFiles.isEmpty()) {
            ToastUtil.showToast(this, "没有找到视频");
        }
        List<String> names = new ArrayList<>();
        for (File file : videoFiles) {
            names.add(file.getName());
        }
        videoLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        videoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File video = videoFiles.get(position);
                TrimVideoActivity.backToIssue(VideoAlbumActivity.this, video.getAbsolutePath(), writeThumb(video));
            }
        });
    }

    private void addVideos(File dir) {
        // listFiles returns null for a missing, unreadable or non-directory path, which counts as
        // no videos.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Subfolders are not entered; a directory whose name ends with an extension is rejected by
        // the isFile test.
        for (File file : files) {
            String name = file.getName().toLowerCase();
            for (String extension : VIDEO_EXTENSIONS) {
                if (file.isFile() && name.endsWith(extension)) {
                    videoFiles.add(file);
                    // break stops at the first matching extension, so each file is added once.
                    break;
                }
            }
        }
    }

    /**
     * 封面写成JPEG放在缓存目录；取不到画面(如没有解码器)时用纯色图代替
     */
    private String writeThumb(File video) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
        }
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache is used.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The cover is named after the video, e.g. VID_1.mp4 becomes VID_1.mp4.jpg. Picking the
        // same file again overwrites its earlier cover, and same-named videos from both folders
        // share one cover file.
        File thumb = new File(dir, video.getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(thumb);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            // A failed write is only logged; the path is still returned, though the file there may
            // be absent or partial.
            Logger.e(e.getMessage());
        }
        return thumb.getAbsolutePath();
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
