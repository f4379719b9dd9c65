package wdy.aliyun.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.IssueActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.video.TrimVideoActivity;
import wdy.aliyun.android.ui.activity.video.VideoAlbumActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wdy.aliyun.android.MeJobsTest.answer;
import static wdy.aliyun.android.MeJobsTest.clickText;
import static wdy.aliyun.android.MeJobsTest.find;

/**
 * Publishing a picture, a video and a course, with the empty-title check and the price
 * radio rows; and the piazza tab.
 */
public class PublishJobsTest extends AppTest {

    @Test
    public void picturePostFromAlbumWithTheLastCheckedPrice() throws Exception {
        // loggedIn gives back the stored user, whose id is compared with the post's userId at the
        // end.
        User.ResultBean me = loggedIn("13700000001", "小明");
        IssueActivity issue = issue(0).get();
        // A real 64×48 JPEG in the cache folder, so the album answer below points at a file the
        // screen can decode.
        File picked = new File(issue.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping the cover opens the sheet with the album entry; answer then hands the screen the
        // results it would get back.
        click(issue, R.id.img_iv);
        clickText("从相册选择");
        // The album result must come first and the crop result second, as the screen would receive
        // them.
        answer(issue, 100, new Intent().setData(Uri.fromFile(picked)));
        answer(issue, IssueActivity.CROP_PIC_REQUESTCODE, new Intent().putExtra("data", BitmapFactory.decodeFile(picked.getPath())));
        type(issue, R.id.course_title_et, "静物素描");
        // The counter shows the typed length over the limit: 静物素描 is 4 characters, so 4/20.
        assertEquals("4/20", text(issue, R.id.course_title_size));
        chooseSkill(issue, "名师大咖");
        // The price buttons sit in two rows of one group: checking 4.8 unchecks 0.6.
        click(issue, R.id.one_rb);
        click(issue, R.id.four_rb);
        assertFalse(((RadioButton) issue.findViewById(R.id.one_rb)).isChecked());
        // Confirming uploads the picture and then publishes; waitForToast holds the test until the
        // success toast appears.
        click(issue, R.id.confirm_btn);
        waitForToast("发布成功");
        assertTrue(issue.isFinishing());
        BackendModel.Post post = server.posts.get(0);
        assertEquals(me.getId(), post.userId);
        assertEquals("静物素描", post.title);
        // The test expects 5 for 名师大咖, the id in the skill list the server loads from its data
        // file.
        assertEquals(5, post.skillid);
        assertEquals("名师大咖", post.skillname);
        assertEquals(4.8, post.price, 1e-6);
        // The post is stored with videotype 1, the work type, the same as the recorded video test
        // below.
        assertEquals(1, post.videotype);
        // A picture is its own cover, and the app sends the bare stored name that file/upload
        // returned, so that name is itself a key of server.files.
        assertEquals(post.url, post.coverurl);
        assertTrue(server.files.containsKey(post.url));
    }

    @Test
    public void recordedVideoIsPublishedAsAWork() throws Exception {
        // Both recorded tests share publishRecorded; only the sheet entry (1 video, 2 course) and
        // the expected videotype differ.
        assertEquals(1, publishRecorded(1).videotype);
    }

    @Test
    public void recordedCourseIsPublishedAsACourse() throws Exception {
        assertEquals(2, publishRecorded(2).videotype);
    }

    @Test
    public void publishWithoutTitleIsRefused() throws Exception {
        loggedIn("13700000002", "小明");
        // Starts IssueActivity directly with TYPE 1 instead of going through the main screen's
        // sheet.
        IssueActivity issue = start(IssueActivity.class, new Intent().putExtra(IssueActivity.TYPE, 1));
        // Two spaces are refused just like an empty title.
        type(issue, R.id.course_title_et, "  ");
        click(issue, R.id.confirm_btn);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server: no file is uploaded and no post is stored.
        assertTrue(server.files.isEmpty());
        assertTrue(server.posts.isEmpty());
    }

    @Test
    public void piazzaTypesComeFromTheSkillsAndItsTabsSwitch() throws Exception {
        // The piazza needs no login.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvTabPiazza);
        ViewGroup types = main.findViewById(R.id.tag_group_types);
        // The tag views appear only after the skill list comes back, so wait until there is one
        // per stored skill; the loop then checks they keep the server's order.
        waitUntil(() -> types.getChildCount() == server.skills.size());
        for (int i = 0; i < types.getChildCount(); i++) {
            assertEquals(server.skills.get(i).name, ((TextView) types.getChildAt(i)).getText().toString());
        }
        View commissioned = main.findViewById(R.id.commissioned_layout);
        View grab = main.findViewById(R.id.grab_layout);
        // The commissioned layout shows first, and each radio tab swaps which of the two layouts
        // is visible.
        assertEquals(View.VISIBLE, commissioned.getVisibility());
        assertEquals(View.GONE, grab.getVisibility());
        click(main, R.id.rg_tab_grab);
        assertEquals(View.GONE, commissioned.getVisibility());
        assertEquals(View.VISIBLE, grab.getVisibility());
        click(main, R.id.rg_tab_commissioned);
        assertEquals(View.VISIBLE, commissioned.getVisibility());
    }

    @Test
    public void chosenVideoFromTheAlbumReachesThePublishScreen() throws Exception {
        loggedIn("13700000004", "小明");
        // A 3-byte file in the public Movies folder is enough for the album to list it at position
        // 0.
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ActivityController<IssueActivity> controller = issue(1);
        click(controller.get(), R.id.img_iv);
        clickText("选择视频");
        VideoAlbumActivity album = next(controller.get(), VideoAlbumActivity.class);
        ListView list = album.findViewById(R.id.video_lv);
        // A null view with position 0 and id 0 is enough to fire the list's item listener for the
        // first clip.
        list.performItemClick(null, 0, 0);
        Intent back = handBack(controller, album);
        // The intent handed back carries the chosen clip's absolute path and a thumbnail file
        // written along the way.
        assertEquals(clip.getAbsolutePath(), back.getStringExtra("path"));
        assertTrue(new File(back.getStringExtra("thumb")).length() > 0);
    }

    @Test
    public void cameraPermissionGrantedLeadsToThePhoto() throws Exception {
        loggedIn("13700000005", "小明");
        IssueActivity issue = issue(0).get();
        click(issue, R.id.img_iv);
        clickText("拍照");
        // Without the permissions the photo waits for the request's answer.
        assertEquals(998, shadowOf(issue).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver permission answers by itself, so the grant is recorded on
        // the application shadow and the callback is called by hand with the same code, 998.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        issue.onRequestPermissionsResult(998, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The annotated method goes on to the camera, which wants the storage Robolectric leaves unmounted.
        assertEquals("请确认已经插入SD卡", ShadowToast.getTextOfLatestToast());
    }

    /** The screen that picked a video hands it back to the publish screen, whose cover then shows it. */
    private static Intent handBack(ActivityController<IssueActivity> controller, Activity from) throws Exception {
        // getNextStartedActivity on the picking screen gives the intent it started to return to
        // the publish screen.
        Intent back = shadowOf(from).getNextStartedActivity();
        ImageView cover = controller.get().findViewById(R.id.img_iv);
        // Remember the current cover so the wait below ends only on a new drawable, not on
        // whatever was already shown.
        Drawable before = cover.getDrawable();
        // newIntent delivers the intent to the running IssueActivity instead of building a second
        // one.
        controller.newIntent(back);
        waitUntil(() -> {
            // Picasso hands its decoded pictures over in batches, 200 ms apart on the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return cover.getDrawable() != null && cover.getDrawable() != before;
        });
        return back;
    }

    /** 发布 on the main screen, then 图片 (0), 视频 (1) or 课程 (2). */
    private static ActivityController<IssueActivity> issue(int which) {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvTabIssue);
        // MeJobsTest.pick chooses the given entry of the sheet that the publish tab opened.
        MeJobsTest.pick(which);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the very intent the main screen started keeps whatever extras it put on
        // it.
        assertEquals(IssueActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so it can be clicked at once.
        return Robolectric.buildActivity(IssueActivity.class, intent).setup();
    }

    private static void chooseSkill(IssueActivity issue, String name) throws Exception {
        // The dialog already shown before the click; the wait ends only once a newer dialog, the
        // skill list, appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(issue, R.id.skills_choose_tv);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        clickText(name);
        // The chosen name is written back into the chooser text.
        assertEquals(name, text(issue, R.id.skills_choose_tv));
    }

    /**
     * Records through the video sheet (the recorder stand-in hands over to the trim screen),
     * confirms, publishes with the upload progress shown, and answers the stored post.
     */
    private BackendModel.Post publishRecorded(int which) throws Exception {
        // Both callers use the same phone and each reads server.posts.get(0), so each expects to
        // start with no stored posts.
        User.ResultBean me = loggedIn("13700000003", "小明");
        ActivityController<IssueActivity> controller = issue(which);
        IssueActivity issue = controller.get();
        click(issue, R.id.img_iv);
        clickText("录制短视频");
        // The sheet's record entry leads to the trim screen; confirming there hands the clip back
        // through handBack.
        TrimVideoActivity trim = next(issue, TrimVideoActivity.class);
        click(trim, R.id.confirm_btn);
        Intent back = handBack(controller, trim);

        type(issue, R.id.course_title_et, "色彩写生");
        chooseSkill(issue, "画家");
        click(issue, R.id.confirm_btn);
        // Taken right after the click while the upload runs; it must name 上传进度 and be gone once
        // 发布成功 shows.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(find(progress.getWindow().getDecorView(), "上传进度"));
        waitForToast("发布成功");
        assertFalse(progress.isShowing());
        BackendModel.Post post = server.posts.get(0);
        assertEquals(me.getId(), post.userId);
        assertEquals("色彩写生", post.title);
        // The test expects 7 for 画家 in the server's skill list.
        assertEquals(7, post.skillid);
        String video = post.url.substring(post.url.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(new File(back.getStringExtra("path")).toPath()), server.files.get(video));
        // The stored cover address loads the uploaded thumbnail from the stand-in.
        assertArrayEquals(Files.readAllBytes(new File(back.getStringExtra("thumb")).toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(post.coverurl).build()).execute().body().bytes());
        return post;
    }
}
