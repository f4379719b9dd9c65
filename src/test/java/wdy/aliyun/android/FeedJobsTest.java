/*
 * Tests the vertical video feeds on the main screen: which posts the 推荐 and 关注 feeds show, paging
 * at the last page, the player's state across swipes and tab changes, and the actions on a page
 * (collect heart, comments, follow plus, share sheet). Each test sets users through users(),
 * publishes posts, starts MainActivity while holding the server lock, and then drives the
 * RecyclerView that the VideoFragment child of the shown tab fragment uses as its view. It checks
 * results on bound rows, toasts, the player's state and the backend's recorded collections,
 * comments, follows and post counters.
 */
package wdy.aliyun.android;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.ToReportActivity;
import wdy.aliyun.android.ui.fragment.AttentionFragment;
import wdy.aliyun.android.ui.fragment.HomePageFragment;
import wdy.aliyun.android.ui.fragment.VideoFragment;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feeds (home 推荐 and 关注) and what a user does on a feed page. */
public class FeedJobsTest extends AppTest {

    /**
     * Set by users(): the logged-in viewer, the author the viewer follows, and an author the
     * viewer does not follow.
     */
    private User.ResultBean viewer, followed, other;

    /**
     * Calls the callbacks of the player's SurfaceView under the given view, as the system does once
     * the surface exists.
     */
    static void surfaceUp(View parent) {
        // The container's first child is taken as the SurfaceView. Its shadow's fake holder keeps
        // the callbacks the feed registered, and calling surfaceCreated on each is what lets the
        // feed start its player, as the tests then wait for Started.
        View view = ((ViewGroup) parent.findViewById(R.id.liveplaying_surfaceview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The logged-in viewer follows one author; another author is not followed. */
    private void users() {
        viewer = register("13800000001", "pw123456", "看客", 1);
        // The viewer becomes the app's user before the follow is made; the follow itself goes
        // straight to the api with the viewer and followed ids.
        UserManger.I().setUser(viewer);
        followed = register("13800000002", "pw123456", "关注者", 1);
        other = register("13800000003", "pw123456", "路人", 1);
        api().getAddFocus(String.valueOf(viewer.getId()), String.valueOf(followed.getId()), 0).toBlocking().first();
    }

    /** Starts the main screen while the stand-in holds its replies, so the feed is first laid out empty. */
    private MainActivity startMain() {
        synchronized (server) {
            // start returns inside the lock, so replies that need it run only after the activity
            // is up and has laid out its empty feed.
            return start(MainActivity.class);
        }
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments of other tabs can be attached but hidden, so hidden ones are skipped; if
            // none is shown, the test fails with an AssertionError naming the class.
            if (cls.isInstance(f) && !f.isHidden()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("not shown: " + cls.getSimpleName());
    }

    private static VideoFragment feed(Fragment parent) {
        // The feed sits in the tab fragment's child manager under the tag "VideoFragment", and its
        // root view is the RecyclerView of pages.
        return (VideoFragment) parent.getChildFragmentManager().findFragmentByTag("VideoFragment");
    }

    /** The home feed's pages, once the first page shows. */
    private static RecyclerView homePages(MainActivity main) throws Exception {
        final RecyclerView rv = (RecyclerView) feed(shown(main, HomePageFragment.class)).getView();
        waitUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** 分类 and back to 推荐: the home feed then holds every post. */
    private static RecyclerView allPosts(MainActivity main, final int count) throws Exception {
        // Going to 分类 and back reloads 推荐; waiting on both the item count and a laid-out child
        // keeps the asserts off a list that is still empty after the reload.
        click(main, R.id.rg_tab_classify);
        click(main, R.id.rg_tab_recommend);
        final RecyclerView rv = homePages(main);
        waitUntil(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0);
        return rv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private BackendModel.Post post(String id) {
        // Linear search of the backend's posts by id. It answers null when nothing matches, and
        // then post(id).field throws inside waitUntil.
        for (BackendModel.Post p : server.posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static void idleFor(int millis) {
        // Advances the paused main looper's clock and runs tasks due within that time, such as
        // smooth-scroll frames and the snap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Swipes one page down and lets the snap settle. */
    private static void swipe(RecyclerView rv) {
        // Scrolling by one full list height moves exactly one page; the 2000 ms idle lets the
        // scroll and the snap finish before the next assert.
        rv.smoothScrollBy(0, rv.getHeight());
        idleFor(2000);
    }

    /** Types into the comment box and presses the keyboard's send key. */
    static void sendComment(Dialog dialog, String text) {
        EditText box = dialog.findViewById(R.id.et_comment);
        box.setText(text);
        // IME_ACTION_SEND runs the box's editor action listener, the same path the keyboard's send
        // key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The grid entry with this name in the latest share sheet. */
    static View shareEntry(String name) throws Exception {
        final RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvShare);
        // The share grid fills after the sheet opens, so the search waits for children first; a
        // name that is not found fails with an AssertionError.
        waitUntil(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.tvShareName))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void recommendFeedShowsAllPostsAtStartAndAfterClassify() throws Exception {
        users();
        publish(followed, "关注的作品", 0, 1, 1);
        publish(other, "别人的作品", 0, 1, 1);
        MainActivity main = startMain();
        // Every author's posts, followed or not: newest first
        RecyclerView rv = homePages(main);
        assertEquals("别人的作品", text(rv.getChildAt(0), R.id.tvContent));
        assertEquals("@路人", text(rv.getChildAt(0), R.id.tvNickName));
        // Two posts in all: the unfollowed 路人 post, published last, comes first, with its nickname
        // prefixed by @.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv = allPosts(main, 2);
        assertEquals("别人的作品", text(rv.getChildAt(0), R.id.tvContent));
    }

    @Test
    public void followingTabShowsOnlyFollowedAuthors() throws Exception {
        users();
        publish(followed, "关注的作品", 0, 1, 1);
        publish(other, "别人的作品", 0, 1, 1);
        MainActivity main = startMain();
        synchronized (server) {
            click(main, R.id.tvTabAttention);
        }
        final RecyclerView rv = (RecyclerView) feed(shown(main, AttentionFragment.class)).getView();
        waitUntil(() -> rv.getChildCount() > 0);
        // Only the followed author's post shows, a single item, while 推荐 holds both posts.
        assertEquals("关注的作品", text(rv.getChildAt(0), R.id.tvContent));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void reachingTheLastPageAppendsTheNextPage() throws Exception {
        users();
        // 0 through 100 makes 101 posts. The first page holds 100, newest first, so 作品0 is the
        // 101st and only arrives with page 2.
        for (int i = 0; i <= 100; i++) {
            publish(followed, "作品" + i, 0, 1, 1);
        }
        MainActivity main = startMain();
        final RecyclerView rv = homePages(main);
        assertEquals(100, rv.getAdapter().getItemCount());
        // Position 98 and then one swipe lands on 99, the last loaded page, which asks for the
        // next page; the second swipe then shows 作品0.
        rv.scrollToPosition(98);
        idleFor(100);
        swipe(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 101);
        swipe(rv);
        assertEquals("作品0", text(rv.getChildAt(0), R.id.tvContent));
    }

    @Test
    public void swipingReleasesThePlayerAndPlaysTheNextPage() throws Exception {
        users();
        // Three pages: the second is not the last, so no next page is asked for
        publish(followed, "第三页", 0, 1, 1);
        publish(followed, "第二页", 0, 1, 1);
        publish(followed, "第一页", 0, 1, 1);
        MainActivity main = startMain();
        final RecyclerView rv = homePages(main);
        VideoFragment feed = feed(shown(main, HomePageFragment.class));
        surfaceUp(rv.getChildAt(0));
        // Raising the surface is what starts playback; the player instance is kept so it can be
        // checked after the swipe.
        waitUntil(() -> feed.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        AliyunVodPlayer first = feed.aliyunVodPlayer;
        swipe(rv);
        // The swipe releases the old player and the next page builds a new one, hence
        // assertNotSame on the two instances.
        assertEquals(IAliyunVodPlayer.PlayerState.Released, first.getPlayerState());
        assertEquals("第二页", text(rv.getChildAt(0), R.id.tvContent));
        surfaceUp(rv.getChildAt(0));
        waitUntil(() -> feed.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        assertNotSame(first, feed.aliyunVodPlayer);
    }

    @Test
    public void videoHiddenBehindTheListStaysPausedWhenHomeReturns() throws Exception {
        users();
        publish(followed, "作品", 0, 1, 1);
        MainActivity main = startMain();
        final RecyclerView rv = homePages(main);
        VideoFragment feed = feed(shown(main, HomePageFragment.class));
        surfaceUp(rv.getChildAt(0));
        waitUntil(() -> feed.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        // 分类, then 关注, then home again: the home video, hidden all that time, stays Paused instead
        // of playing again.
        click(main, R.id.rg_tab_classify);
        click(main, R.id.tvTabAttention);
        click(main, R.id.tvTabHome);
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, feed.aliyunVodPlayer.getPlayerState());
    }

    @Test
    public void heartActsOnItsOwnVideoAfterTheNextPageIsBound() throws Exception {
        users();
        publish(followed, "第二页", 0, 1, 1);
        // 第一页, published last, shows first; it is collected beforehand so that the heart's tap
        // uncollects it.
        String shown = publish(followed, "第一页", 0, 1, 1);
        api().postVideoCollect(shown, viewer.getId(), 1).toBlocking().first();
        RecyclerView rv = homePages(startMain());
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The list binds the next page ahead of the swipe
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Binding position 1 into a fresh holder does what the list does before a swipe. The heart
        // on page 0 must still act on 第一页, so the toast is 取消成功 and the collection ends empty.
        adapter.bindViewHolder(adapter.createViewHolder(rv, 0), 1);
        click(rv.getChildAt(0).findViewById(R.id.imgLike));
        waitForToast("取消成功！");
        assertTrue(server.collections.get(viewer.getId()).isEmpty());
    }

    @Test
    public void heartCollectsThenUncollectsAndLowersTheLikes() throws Exception {
        users();
        final String id = publish(followed, "作品", 0, 1, 1);
        // After this call the post's likes read 5. The two taps below collect and then uncollect,
        // and the likes end at 4, one below that start.
        api().post_video_info(id, 0, 5).toBlocking().first();
        RecyclerView rv = homePages(startMain());
        // Showing the page counts a watch and leaves the likes as they are
        waitUntil(() -> post(id).watchnumber == 1);
        assertEquals(5, post(id).likenum);
        View heart = rv.getChildAt(0).findViewById(R.id.imgLike);
        click(heart);
        waitForToast("收藏成功！");
        assertTrue(server.collections.get(viewer.getId()).contains(id));
        click(heart);
        waitForToast("取消成功！");
        assertTrue(server.collections.get(viewer.getId()).isEmpty());
        waitUntil(() -> post(id).likenum == 4);
    }

    @Test
    public void commentIsStoredUnderTheVideoAndCanBeLiked() throws Exception {
        users();
        String id = publish(followed, "作品", 0, 1, 1);
        RecyclerView rv = homePages(startMain());
        // tv_message opens the comment dialog; the comment sent there is stored under the shown
        // post's id, and the dialog's list then shows it under a 1条评论 count.
        click(rv.getChildAt(0).findViewById(R.id.tv_message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        sendComment(dialog, "画得真好");
        waitForToast("评论成功");
        assertEquals(id, server.comments.get(0).videoid);
        final RecyclerView list = dialog.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("1条评论", ((TextView) dialog.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("画得真好", text(list.getChildAt(0), R.id.item_content));
        // A tap on item_distance raises the comment's likenum to 1, and the row then shows 1.
        click(list.getChildAt(0).findViewById(R.id.item_distance));
        waitUntil(() -> "1".equals(text(list.getChildAt(0), R.id.item_distance)));
        assertEquals(1, server.comments.get(0).likenum);
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        users();
        publish(followed, "作品", 0, 1, 1);
        RecyclerView rv = homePages(startMain());
        click(rv.getChildAt(0).findViewById(R.id.tv_message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Spaces only are dropped without a request, so only 好 is sent and exactly one comment is
        // stored.
        sendComment(dialog, "   ");
        sendComment(dialog, "好");
        waitForToast("评论成功");
        assertEquals(1, server.comments.size());
    }

    @Test
    public void plusFollowsTheAuthor() throws Exception {
        users();
        publish(other, "别人的作品", 0, 1, 1);
        // allPosts with 1: the single post is by the author the viewer does not follow, so its
        // plus shows.
        final View plus = allPosts(startMain(), 1).getChildAt(0).findViewById(R.id.img_at);
        assertEquals(View.VISIBLE, plus.getVisibility());
        click(plus);
        // The plus hides once the follow goes through, and the backend's follows for the viewer
        // then hold other's id.
        waitUntil(() -> plus.getVisibility() == View.GONE);
        assertTrue(server.follows.get(viewer.getId()).contains(other.getId()));
    }

    @Test
    public void plusWhileLoggedOutOpensLogin() throws Exception {
        publish(register("13800000003", "pw123456", "路人", 1), "别人的作品", 0, 1, 1);
        MainActivity main = startMain();
        // Logged out, the start screen shows the posts of others too
        click(homePages(main).getChildAt(0).findViewById(R.id.img_at));
        // With no user set, the plus opens LoginActivity instead of following.
        next(main, LoginActivity.class);
    }

    @Test
    public void shareSheetListsTargetsAndReportOpensReportScreen() throws Exception {
        users();
        publish(followed, "作品", 0, 1, 1);
        MainActivity main = startMain();
        click(homePages(main).getChildAt(0).findViewById(R.id.tv_shared));
        View report = shareEntry("举报");
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvShare);
        // The first two entries are 微信 and 朋友圈; 举报 is found by name, and tapping it opens the
        // report screen.
        assertEquals("微信", text(grid.getChildAt(0), R.id.tvShareName));
        assertEquals("朋友圈", text(grid.getChildAt(1), R.id.tvShareName));
        click(report);
        next(main, ToReportActivity.class);
    }
}
