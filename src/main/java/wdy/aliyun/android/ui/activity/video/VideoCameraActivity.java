/*
 * Records a video with a JCameraView, saves its first frame as a JPEG beside it and passes both
 * paths back to the issue screen. setUpView points the view's save folder at the app's Movies
 * folder, and setUpData attaches the listener that handles a finished recording. onResume and
 * onPause forward the lifecycle to the camera view.
 */
package wdy.aliyun.android.ui.activity.video;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 拍摄视频：录好的视频和首帧封面交回发布页
 */
public class VideoCameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_camera);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // storage is used instead.
        mJCameraView.setSaveVideoPath((dir != null ? dir : getFilesDir()).getAbsolutePath());
    }

    @Override
    protected void setUpData() {
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // 只用录像
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // 封面写在视频旁边
                File thumb = new File(url + ".jpg");
                // For a recording saved as /dir/v.mp4 the cover becomes /dir/v.mp4.jpg.
                try {
                    FileOutputStream out = new FileOutputStream(thumb);
                    firstFrame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                } catch (IOException e) {
                    // A failed write is only logged; the cover path is still passed on.
                    Logger.e(e.getMessage());
                }
                TrimVideoActivity.backToIssue(VideoCameraActivity.this, url, thumb.getAbsolutePath());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets lifecycle changes only through this call and the matching one in
        // onPause.
        mJCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }

}
