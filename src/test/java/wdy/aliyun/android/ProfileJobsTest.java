/*
 * Covers another user's PersonalCenterActivity and the NearFriendsActivity screen, each against
 * the in-process test server. profile opens a profile by passing the user's id as the userID
 * extra. owner registers that user and fills in the header values and WeChat id, which the header
 * and purchase tests expect to see. Tests that pay first wait for the screen's private walletBean
 * and personalUser fields, read by reflection through BrowseJobsTest.field, because the pay dialog
 * then either buys or offers a top-up depending on the loaded wallet. Purchases are checked in
 * server.orders and in the viewer's stored balances. The nearby test feeds locations through
 * Robolectric's LocationManager shadow.
 */
package wdy.aliyun.android;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.ChatActivity;
import wdy.aliyun.android.ui.activity.NearFriendsActivity;
import wdy.aliyun.android.ui.activity.PersonalCenterActivity;
import wdy.aliyun.android.ui.activity.WalletTopUpActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wdy.aliyun.android.BrowseJobsTest.field;
import static wdy.aliyun.android.BrowseJobsTest.row;
import static wdy.aliyun.android.BrowseJobsTest.textOf;

/**
 * Another user's profile: buying their WeChat id, the header and works, and chatting; and nearby
 * friends.
 */
public class ProfileJobsTest extends AppTest {

    @Test
    public void buyWechatIdShowsItOnTheProfile() throws Exception {
        User.ResultBean viewer = loggedIn("13900000001", "访客");
        // 50 is credited so that the purchase below can be paid from the balance.
        topUp(viewer.getId(), 50);
        User.ResultBean owner = owner();
        PersonalCenterActivity screen;
        // The layout already says 查看微信: cleared while the replies are held, it says so again once the lookup has answered
        synchronized (server) {
            screen = profile(owner);
            ((TextView) screen.findViewById(R.id.wechat_tv)).setText("");
        }
        // All three must hold: the lookup has answered, and both the wallet and the owner's
        // profile have loaded.
        waitUntil(() -> "查看微信".equals(text(screen, R.id.wechat_tv)) && field(screen, "walletBean") != null && field(screen, "personalUser") != null);
        click(screen, R.id.wechat_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvShowWXID).getVisibility());
        click(dialog.findViewById(R.id.tvPayLook));
        waitForToast("购买成功！");
        // Paying from the balance replaces 查看微信 with the WeChat id that owner() set.
        waitUntil(() -> "wx_huashi".equals(text(screen, R.id.wechat_tv)));
        // The purchase is the last order, after the one from topUp, with buyType 5 and the owner's
        // id as a string in additionlID.
        BackendModel.Order order = server.orders.get(server.orders.size() - 1);
        assertEquals(viewer.getId(), order.userId);
        assertEquals(5, order.buyType);
        assertEquals(String.valueOf(owner.getId()), order.additionlID);
        // 50 − 20 = 30 was taken from the balance for the WeChat id.
        assertEquals(20, stored(viewer.getId()).banlance, 0.001);
    }

    @Test
    public void nearbyFriendsListsUsersOfTheChosenSexWithDistance() throws Exception {
        User.ResultBean me = loggedIn("13900000001", "我");
        // 小红 is registered with 2 and 小明 with 1; the list first shows only 小红, then only 小明 after
        // tvMan is tapped.
        User.ResultBean woman = register("13800000002", "pw123456", "小红", 2);
        User.ResultBean man = register("13800000003", "pw123456", "小明", 1);
        // 小红 sits 0.01° of latitude north of the simulated position below and 小明 0.02°; at about
        // 111 km per degree, that gives the 1.11km and 2.22km shown.
        api().nearFriends(woman.getId(), "120.0", "30.01", "0", 1).toBlocking().first();
        api().nearFriends(man.getId(), "120.0", "30.02", "0", 2).toBlocking().first();
        // Location permission is granted, and one location at latitude 30.0, longitude 120.0 is
        // queued for the screen to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The screen is built through an ActivityController rather than start, so the test can
        // pause and stop it in the finally block.
        ActivityController<NearFriendsActivity> controller = Robolectric.buildActivity(NearFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearFriendsActivity.class)).setup();
        NearFriendsActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvNearList);
        try {
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("小红", textOf(row(list, 0), R.id.tvNickName));
            assertEquals("1.11km", textOf(row(list, 0), R.id.tvDistance));
            // The screen also uploaded the location, so the viewer's stored latitude is 30.0.
            assertEquals(30.0, stored(me.getId()).latitude, 0.0001);
            click(screen, R.id.tvMan);
            waitUntil(() -> "小明".equals(textOf(row(list, 0), R.id.tvNickName)));
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("2.22km", textOf(row(list, 0), R.id.tvDistance));
        } finally {
            // Stopping runs even when an assertion fails, so the later location is sent to a
            // stopped screen.
            controller.pause().stop();
        }
        // Stopped, the screen sends no more fixes
        fix.setLatitude(31.0);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The sleeps and the looper idle give any upload of the new 31.0 latitude time to reach
        // the server; the stored value must still be 30.0.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(30.0, stored(me.getId()).latitude, 0.0001);
    }

    @Test
    public void paymentWhileTheBalanceIsUnknownOffersTopUp() throws Exception {
        User.ResultBean viewer = loggedIn("13900000001", "访客");
        forget(viewer);
        PersonalCenterActivity screen = profile(owner());
        // Only personalUser is awaited, not walletBean, so the purchase is tried before the wallet
        // is known; the dialog then offers a top-up.
        waitUntil(() -> field(screen, "personalUser") != null);
        click(screen, R.id.wechat_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayLook));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToTopUp));
        assertEquals(WalletTopUpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentAfterATopUpUsesTheNewBalance() throws Exception {
        User.ResultBean viewer = loggedIn("13900000001", "访客");
        PersonalCenterActivity screen = profile(owner());
        // No top-up yet, so the wallet loads with 0 and paying offers a top-up.
        waitUntil(() -> field(screen, "walletBean") != null && field(screen, "personalUser") != null);
        click(screen, R.id.wechat_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayLook));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToTopUp));
        assertEquals(WalletTopUpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        topUp(viewer.getId(), 50);
        // Back from the top-up screen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        waitUntil(() -> ((MeWalletBean.ResultBean) field(screen, "walletBean")).getAvailablebalance() == 50);
        click(screen, R.id.wechat_tv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayLook));
        // With 50 available, the second attempt buys the WeChat id outright.
        waitForToast("购买成功！");
        assertEquals(5, server.orders.get(server.orders.size() - 1).buyType);
    }

    @Test
    public void profileShowsHeaderFansAndWorks() throws Exception {
        User.ResultBean owner = owner();
        // Two posts share the last argument 1 and one has 2; the header counts them as 作品(2) and
        // 教程(1).
        publish(owner, "作品一", 0, 7, 1);
        publish(owner, "作品二", 5, 7, 1);
        publish(owner, "课程", 10, 7, 2);
        // Two new users each follow the owner, which gives 粉丝：2.
        for (String phone : new String[]{"13800000005", "13800000006"}) {
            api().attention(register(phone, "pw123456", "粉丝", 1).getId(), owner.getId(), 0).toBlocking().first();
        }
        PersonalCenterActivity screen = profile(owner);
        // Each value comes from a separate reply, so all four are awaited together.
        waitUntil(() -> "粉丝：2".equals(text(screen, R.id.fansSize_tv)) && "作品(2)".equals(text(screen, R.id.tvWorks))
                && "教程(1)".equals(text(screen, R.id.tvTutorial)) && "画师".equals(text(screen, R.id.nickname_tv)));
        assertEquals("账号：" + owner.getId(), text(screen, R.id.account_tv));
        assertEquals("爱画画", text(screen, R.id.signature_tv));
        ViewGroup labels = screen.findViewById(R.id.aflCotent);
        // The labels show 25 with a trailing space and 杭州, both set in owner().
        assertEquals("25 ", textOf(labels.getChildAt(0), R.id.tvLabel));
        assertEquals("杭州", textOf(labels.getChildAt(1), R.id.tvLabel));
        RecyclerView works = screen.findViewById(R.id.courses_rv);
        // The works tab is the default and lists the two works.
        assertEquals(2, works.getAdapter().getItemCount());

        // The tutorial tab reuses courses_rv, which now holds the single 课程 post.
        click(screen, R.id.llTutorial);
        RecyclerView courses = screen.findViewById(R.id.courses_rv);
        waitUntil(() -> courses.getAdapter().getItemCount() == 1);
        assertEquals("课程", textOf(row(courses, 0), R.id.tvVideoName));
    }

    @Test
    public void chatNeedsFollowThenSendsAndListsTheMessage() throws Exception {
        User.ResultBean viewer = loggedIn("13900000001", "访客");
        User.ResultBean owner = owner();
        PersonalCenterActivity screen = profile(owner);
        waitUntil(() -> "关注".equals(text(screen, R.id.tvFocusOn)) && "画师".equals(text(screen, R.id.nickname_tv)));
        click(screen, R.id.tvCall);
        // Without a follow, the call button only shows a toast and starts nothing.
        assertEquals("请先关注对象，才能进行聊天！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.tvFocusOn);
        waitUntil(() -> "已关注".equals(text(screen, R.id.tvFocusOn)));
        assertTrue(server.follows.get(viewer.getId()).contains(owner.getId()));
        click(screen, R.id.tvCall);
        // Once the owner is followed, the call button opens ChatActivity titled with the owner's
        // nickname.
        ChatActivity chat = next(screen, ChatActivity.class);
        assertEquals("画师", text(chat, R.id.tvTitle));
        type(chat, R.id.content_et, "你好");
        click(chat, R.id.send_btn);
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The sent message is listed with the 我： prefix and stored with sender, recipient and
        // plain text.
        assertEquals("我：你好", textOf(row(list, 0), R.id.content_tv));
        BackendModel.Message message = server.messages.get(0);
        assertEquals(viewer.getId(), message.fromID);
        assertEquals(owner.getId(), message.toID);
        assertEquals("你好", message.content);
    }

    /** A user with a signature, age, city and WeChat id. */
    private User.ResultBean owner() {
        User.ResultBean owner = register("13800000001", "pw123456", "画师", 2);
        // Sets the values the header and WeChat tests expect: 画师, 25, wx_huashi, 爱画画 and 杭州.
        api().updateUserInfo(owner.getId(), "", "画师", "2", "25", "", "wx_huashi", "爱画画", "", "杭州").toBlocking().first();
        return owner;
    }

    private static PersonalCenterActivity profile(User.ResultBean user) {
        // Passes the user's id as the userID extra of the start intent.
        return start(PersonalCenterActivity.class, new Intent().putExtra("userID", user.getId()));
    }
}
