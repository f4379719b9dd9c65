/*
 * Plays one published video on VideosPlayActivity and checks the screen against the test server's
 * posts, collections, follows and comments. Most tests call video first. It registers a viewer and
 * an author, logs the viewer in and publishes a post. The viewer and author fields it sets are
 * read later, so it must run before play or any assertion on them. play opens the video the way a
 * user would, through MainActivity and its 分类 tab, once the 推荐 feed has counted its watch, so the
 * count has settled before the play screen adds its own. The last test finds the demo's launcher
 * entry through the package manager and walks through the player-switch screens.
 */
package wdy.aliyun.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.DemoActivity;
import wdy.aliyun.android.ui.activity.DemoSwitchActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.PersonalCenterActivity;
import wdy.aliyun.android.ui.activity.VideosPlayActivity;
import wdy.aliyun.android.ui.fragment.DemoSwitchFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wdy.aliyun.android.FeedJobsTest.sendComment;
import static wdy.aliyun.android.FeedJobsTest.shareEntry;
import static wdy.aliyun.android.FeedJobsTest.surfaceUp;

/** One video on its own screen (opened from the home 分类 list), and the player-switch demo. */
public class PlayJobsTest extends AppTest {

    /**
     * Set by video; null in a test until it has run.
     */
    private User.ResultBean viewer, author;

    /** The viewer is logged in; the author (not followed) publishes a video of skill 1. */
    private String video(String title) {
        viewer = register("13800000001", "pw123456", "看客", 1);
        // Only the viewer is made current here; shareSheetDeletesOwnVideo later swaps in the
        // author.
        UserManger.I().setUser(viewer);
        author = register("13800000002", "pw123456", "作者", 1);
        // Returns the new post's id, which tests match against the server's collections and
        // comments.
        return publish(author, title, 0, 1, 1);
    }

    /** Taps the video's thumbnail in the home 分类 list, once the 推荐 feed has counted its watch. */
    private VideosPlayActivity play() throws Exception {
        // Read before MainActivity starts, so the wait below sees exactly one added watch and not
        // a count that was already raised.
        final int watched = server.posts.get(0).watchnumber;
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> server.posts.get(0).watchnumber == watched + 1);
        click(main, R.id.rg_tab_classify);
        // The 分类 list loads asynchronously, so the thumbnail view exists only after its reply.
        waitUntil(() -> main.findViewById(R.id.imgVideoThumbnail) != null);
        click(main, R.id.imgVideoThumbnail);
        return next(main, VideosPlayActivity.class);
    }

    private static String text(View view, int id) {
        // Delegates to FeedJobsTest.text, so both test classes read views the same way.
        return FeedJobsTest.text(view, id);
    }

    @Test
    public void playScreenShowsTheVideoAndCountsAWatch() throws Exception {
        final String id = video("静物素描");
        api().post_video_info(id, 7, 0).toBlocking().first();
        final VideosPlayActivity play = play();
        assertEquals("静物素描", text(play, R.id.tvContent));
        assertEquals("@作者", text(play, R.id.tvNickName));
        assertEquals("8", text(play, R.id.tvLikeNum));
        // The play screen counts its own watch, on top of the one play() waited for.
        waitUntil(() -> server.posts.get(0).watchnumber == 9);
        // surfaceUp brings up the surface the player draws on, which it needs before it reaches
        // Started.
        surfaceUp(play.getWindow().getDecorView());
        waitUntil(() -> play.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
    }

    @Test
    public void doubleTapCollects() throws Exception {
        String id = video("作品");
        View view = ((ViewGroup) play().findViewById(R.id.liveplaying_surfaceview)).getChildAt(0);
        // Two down/up pairs at the same point, sent straight after each other, form a double tap
        // on the surface's first child.
        for (int i = 0; i < 2; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // Advances the main looper clock by 300 ms so that tap handling posted with a delay runs
        // before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForToast("收藏成功！");
        assertTrue(server.collections.get(viewer.getId()).contains(id));
    }

    @Test
    public void commentRowReusedForACommenterWithoutAvatarShowsTheDefaultHead() throws Exception {
        String id = video("作品");
        // An 8×8 PNG is stored as head.png so that one commenter's avatar resolves to a real
        // picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        synchronized (server) {
            server.files.put("head.png", png.toByteArray());
        }
        // The avatar URL is the media_url resource plus the file name, the name head.png was just
        // stored under.
        String head = RuntimeEnvironment.getApplication().getString(R.string.media_url) + "head.png";
        // Two comments are posted, one with the picture as avatar and then one with an empty
        // avatar; comment text is sent Base64-encoded without line wraps.
        for (String avatar : new String[]{head, ""}) {
            api().postvideoComment(json("{\"videoid\":\"" + id + "\",\"visitorid\":\"" + author.getId() + "\",\"visitorname\":\"作者\",\"avatar\":\""
                    + avatar + "\",\"comment\":\"" + Base64.encodeToString("评论".getBytes(), Base64.NO_WRAP) + "\"}")).toBlocking().first();
        }
        click(play(), R.id.tv_message);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder, made by hand and bound twice, mimics RecyclerView reusing a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        ImageView image = holder.itemView.findViewById(R.id.item_avatar);
        // Position 1 is the older comment, the one with the picture, because the list is newest
        // first.
        adapter.bindViewHolder(holder, 1);
        waitUntil(() -> {
            // Picasso hands its decoded pictures over in batches, 200 ms apart on the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.header_icon_1;
        });
        // Rebinding the same holder to the comment without an avatar must put the default
        // header_icon_1 back instead of keeping the loaded picture.
        adapter.bindViewHolder(holder, 0);
        assertEquals(R.mipmap.header_icon_1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commentsAreListedAndStoredUnderTheVideo() throws Exception {
        String id = video("作品");
        api().postvideoComment(json("{\"videoid\":\"" + id + "\",\"visitorid\":\"" + author.getId() + "\",\"visitorname\":\"作者\",\"comment\":\""
                + Base64.encodeToString("旧评论".getBytes(), Base64.NO_WRAP) + "\"}")).toBlocking().first();
        click(play(), R.id.tv_message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Only one row fits, so the single child is the old comment until the new one is added.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("旧评论", text(list.getChildAt(0), R.id.item_content));
        sendComment(dialog, "线条很稳");
        waitForToast("评论成功");
        // Index 1 is the new comment, stored after the one posted through the API.
        assertEquals(id, server.comments.get(1).videoid);
        // Newest first; the dialog has room for one row
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("线条很稳", text(list.getChildAt(0), R.id.item_content));
        // The header count follows the list: two comments give 2条评论.
        assertEquals("2条评论", ((TextView) dialog.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void plusFollowsTheAuthor() throws Exception {
        video("作品");
        final VideosPlayActivity play = play();
        // The plus shows because the author is not followed yet, and it hides once following
        // succeeds.
        waitUntil(() -> play.findViewById(R.id.img_at).getVisibility() == View.VISIBLE);
        click(play, R.id.img_at);
        waitUntil(() -> play.findViewById(R.id.img_at).getVisibility() == View.GONE);
        assertTrue(server.follows.get(viewer.getId()).contains(author.getId()));
        // Following keeps the video on screen
        assertNull(shadowOf(play).peekNextStartedActivity());
    }

    @Test
    public void profileFollowButtonToggles() throws Exception {
        video("作品");
        // Opens the author's profile directly by passing the author's id as the userID extra.
        final PersonalCenterActivity profile = start(PersonalCenterActivity.class, new Intent().putExtra("userID", author.getId()));
        waitUntil(() -> "关注".equals(text(profile, R.id.tvFocusOn)));
        click(profile, R.id.tvFocusOn);
        waitUntil(() -> "已关注".equals(text(profile, R.id.tvFocusOn)));
        assertTrue(server.follows.get(viewer.getId()).contains(author.getId()));
        // A second tap unfollows, which leaves the viewer's follow set empty.
        click(profile, R.id.tvFocusOn);
        waitUntil(() -> "关注".equals(text(profile, R.id.tvFocusOn)));
        assertTrue(server.follows.get(viewer.getId()).isEmpty());
    }

    @Test
    public void shareSheetDeletesOwnVideo() throws Exception {
        video("作品");
        // With the author current, the video is the user's own, so the share sheet offers 删除.
        UserManger.I().setUser(author);
        click(play(), R.id.tv_shared);
        shareEntry("保存相册");
        click(shareEntry("删除"));
        waitForToast("删除成功");
        // Deleting removes the only post from the server.
        assertTrue(server.posts.isEmpty());
    }

    @Test
    public void demoOpensFromItsLauncherEntryAndShowsItsPages() throws Exception {
        // As a launcher would: the package's MAIN/LAUNCHER entry labelled 演示
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String entry = null;
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            // loadLabel returns a CharSequence, hence contentEquals; if several entries carry the
            // label, the last one wins.
            if ("演示".contentEquals(info.loadLabel(pm))) {
                entry = info.activityInfo.name;
            }
        }
        // The activity is started with the launcher intent itself, as a launcher would deliver it.
        Activity demo = start(Class.forName(entry).asSubclass(Activity.class), launcher);
        click(demo, R.id.enter_btn);
        DemoSwitchActivity demoSwitch = next(demo, DemoSwitchActivity.class);
        ViewPager pager = demoSwitch.findViewById(R.id.view_pager);
        // The switch screen's pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());
        surfaceUp(demoSwitch.getWindow().getDecorView());
        // The player is a static field of DemoSwitchFragment, so it is reached without the
        // fragment instance.
        waitUntil(() -> DemoSwitchFragment.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        // Tapping the second child of the pager's parent finishes the switch screen and opens
        // DemoActivity.
        click(((ViewGroup) pager.getParent()).getChildAt(1));
        assertTrue(demoSwitch.isFinishing());
        next(demoSwitch, DemoActivity.class);
    }
}
