/*
 * Shows the cover of a just-recorded video, and on confirm hands the video path and cover path to
 * IssueActivity and closes. Both paths come from the starting intent's recorder extras.
 * backToIssue is also called by the album and camera screens, so those three screens return to the
 * issue screen the same way.
 */
package wdy.aliyun.android.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mabeijianxi.camera.MediaRecorderActivity;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.activity.IssueActivity;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 录制完成后的确认页：显示封面，确定后交回发布页。
 */
public class TrimVideoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.thumb_iv)
    ImageView thumbIv;

    private String videoPath;
    private String videoThumb;

    /**
     * 把视频和封面交给已打开的发布页(IssueActivity.onNewIntent)
     */
    static void backToIssue(Activity activity, String path, String thumb) {
        Intent intent = new Intent(activity, IssueActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("thumb", thumb);
        // CLEAR_TOP with SINGLE_TOP reuses an IssueActivity already in the task and removes the
        // screens above it. The extras then arrive through its onNewIntent rather than a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // The calling screen is closed as well, whichever of the three called.
        activity.finish();
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trim_video);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("视频");
        videoPath = getIntent().getStringExtra(MediaRecorderActivity.VIDEO_URI);
        videoThumb = getIntent().getStringExtra(MediaRecorderActivity.VIDEO_SCREENSHOT);
        // decodeFile returns null when the file can't be decoded, which leaves the ImageView
        // empty.
        thumbIv.setImageBitmap(BitmapFactory.decodeFile(videoThumb));
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.confirm_btn:
                // Passes the values read in setUpView; either is null if the intent lacked that
                // extra.
                backToIssue(this, videoPath, videoThumb);
                break;
        }
    }

}
