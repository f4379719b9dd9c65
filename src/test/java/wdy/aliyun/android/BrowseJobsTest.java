/*
 * Drives the browse screens end to end: the classify tab, a category screen, search, and buying a
 * paid video from the balance. Each test registers users and publishes videos through the AppTest
 * helpers, starts a screen, and waits on adapter data or private screen fields. It then asserts on
 * bound rows, dialogs, started intents and the backend's recorded orders and balances. The row()
 * helper forces a tall layout so the asked row is bound, and binding a last row can fire
 * load-more, so the paging tests call it on purpose and then wait on data size or on the screen's
 * log tag.
 */
package wdy.aliyun.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.SearchActivity;
import wdy.aliyun.android.ui.activity.VideoClasslyActivity;
import wdy.aliyun.android.ui.activity.VideosPlayActivity;
import wdy.aliyun.android.ui.activity.WalletTopUpActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home classify tab, a category, search, and buying a paid video with the balance,
 * with the paid-video decision on a tap, paging and the blank search.
 */
public class BrowseJobsTest extends AppTest {

    @Test
    public void classifyTabShowsBannerIconsAndCategoryOneVideos() throws Exception {
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        publish(author, "素描", 0, 1, 1);
        publish(author, "色彩", 0, 1, 1);
        publish(author, "国画", 0, 7, 1);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rg_tab_classify);
        RecyclerView list = main.findViewById(R.id.recycler);
        // Only the two videos published with 1 as the fourth argument arrive here; the 国画 video,
        // published with 7, is left out, and row 1 holds the second one published, 色彩.
        waitUntil(() -> data(list).size() == 2);
        View row = row(list, 1);
        assertEquals("小画", textOf(row, R.id.item_name));
        assertEquals("色彩", textOf(row, R.id.item_content));
        // The time column must show two digits each for month, day, hour and minute, in the
        // pattern the regex spells out.
        assertTrue(textOf(row, R.id.tvTime).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The banner view wraps its pager as its first child; the pager holds three pages, and
        // tapping page 0 toasts text carrying that page's index.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals("this is page 0", ShadowToast.getTextOfLatestToast());

        RecyclerView icons = main.findViewById(R.id.rvClassly);
        // Ten category icons; the tapped index decides the lableName extra, e.g. index 6 sends 画家
        // and index 9 sends 高考美术, each read from the next started intent.
        assertEquals(10, icons.getAdapter().getItemCount());
        click(row(icons, 6));
        assertEquals("画家", started(main, VideoClasslyActivity.class).getStringExtra("lableName"));
        click(row(icons, 9));
        assertEquals("高考美术", started(main, VideoClasslyActivity.class).getStringExtra("lableName"));
    }

    @Test
    public void categoryShowsSkillTabsAndThatSkillsVideos() throws Exception {
        loggedIn("13900000001", "看客");
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        publish(author, "国画", 0, 7, 1);
        publish(author, "素描", 0, 1, 1);
        // Opened on 画家, the screen lists only the 国画 video published with 7 and preselects the tab
        // of that name among its nine.
        VideoClasslyActivity screen = category("画家");
        RecyclerView list = screen.findViewById(R.id.rvLableVideo);
        waitUntil(() -> data(list).size() == 1);
        TabLayout tabs = screen.findViewById(R.id.tabClassly);
        assertEquals(9, tabs.getTabCount());
        assertEquals("画家", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        View row = row(list, 0);
        assertEquals("国画", title(list, 0));
        assertEquals("画家", textOf(row, R.id.tvClasslyName));
        assertEquals("小画", textOf(row, R.id.tvNickName));
        // llVipLook stays gone for a free video published at price 0; buy() checks that it is
        // visible for a paid one.
        assertEquals(View.GONE, row.findViewById(R.id.llVipLook).getVisibility());
        // binding the last row asked for page 2; a tab chosen before its empty answer would get it
        waitUntil(() -> "0".equals(lastLog()));

        // Choosing tab 0 replaces the list with the 素描 video published with 1 rather than
        // appending it, so the size stays 1.
        tabs.getTabAt(0).select();
        waitUntil(() -> "素描".equals(title(list, 0)));
        assertEquals(1, data(list).size());
    }

    @Test
    public void searchByHotLabelAndByTypedLabelName() throws Exception {
        loggedIn("13900000001", "看客");
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        publish(author, "国画", 0, 7, 1);
        publish(author, "素描", 0, 1, 1);
        // Hot label index 2 finds the video published with 7, labelled 画家; once results arrive,
        // the hot-label panel hides and the refresh layout holding the results shows.
        SearchActivity screen = searchFor(2);
        RecyclerView list = screen.findViewById(R.id.rvSearch);
        waitUntil(() -> data(list).size() == 1);
        assertEquals("国画", title(list, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.llHot).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals("画家", textOf(row(list, 0), R.id.tvClasslyName));

        // typed on a fresh screen: a search made while the last row's load-more is out can be appended to
        SearchActivity typed = start(SearchActivity.class);
        // Waits for the label list, as searchFor does, before typing; the name 高考美术 then finds
        // only the 素描 video, which was published with 1.
        waitUntil(() -> field(typed, "skillNameBean") != null);
        imeSearch(typed, "高考美术");
        RecyclerView typedList = typed.findViewById(R.id.rvSearch);
        waitUntil(() -> data(typedList).size() == 1);
        assertEquals("素描", title(typedList, 0));
    }

    @Test
    public void blankSearchShowsHotLabelsAgainWithoutRequest() throws Exception {
        loggedIn("13900000001", "看客");
        publish(register("13800000001", "pw123456", "小画", 2), "国画", 0, 7, 1);
        SearchActivity screen = searchFor(2);
        RecyclerView list = screen.findViewById(R.id.rvSearch);
        waitUntil(() -> data(list).size() == 1);
        // Text of spaces only brings the hot labels back and hides the results; the list keeps its
        // one old row because no request replaced it.
        imeSearch(screen, "   ");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llHot).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(1, data(list).size());
    }

    @Test
    public void buyPaidVideoWithBalanceFromSearchAndFromCategory() throws Exception {
        User.ResultBean buyer = loggedIn("13900000001", "买家");
        // Balance 50: buying the video priced 20 leaves 30, then the one priced 15 leaves 15,
        // which are the balanceAfter values passed to buy().
        topUp(buyer.getId(), 50);
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        String painting = publish(author, "付费国画", 20, 7, 1);
        SearchActivity search = searchFor(2);
        buy(search, R.id.rvSearch, buyer.getId(), painting, 30);

        String sketch = publish(author, "付费素描", 15, 1, 1);
        // 高考美术 opens the category holding the 付费素描 video published with 1, so its list has the
        // single row that buy() waits for.
        VideoClasslyActivity category = category("高考美术");
        buy(category, R.id.rvLableVideo, buyer.getId(), sketch, 15);
    }

    @Test
    public void paidVideoTapWhileLoggedOutOpensLoginAndFreeOnePlays() throws Exception {
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        publish(author, "免费", 0, 7, 1);
        publish(author, "付费", 20, 7, 1);
        VideoClasslyActivity screen = category("画家");
        RecyclerView list = screen.findViewById(R.id.rvLableVideo);
        // Newest first: the paid video, published second, is row 0 and opens login for a
        // logged-out user, while the free one at row 1 plays.
        waitUntil(() -> data(list).size() == 2);
        click(row(list, 0));
        started(screen, LoginActivity.class);
        click(row(list, 1));
        started(screen, VideosPlayActivity.class);
    }

    @Test
    public void vipPlaysPaidVideoWithoutBuying() throws Exception {
        User.ResultBean vip = loggedIn("13900000001", "会员");
        // Marks the stored user as VIP, then logs in again so the app's current user carries vipid
        // "2"; tapping the paid row then plays it and no order is made.
        stored(vip.getId()).vipid = "2";
        UserManger.I().setUser(api().login("13900000001", "pw123456").toBlocking().first().getResult());
        publish(register("13800000001", "pw123456", "小画", 2), "付费", 20, 7, 1);
        SearchActivity screen = searchFor(2);
        RecyclerView list = screen.findViewById(R.id.rvSearch);
        waitUntil(() -> data(list).size() == 1);
        click(row(list, 0));
        started(screen, VideosPlayActivity.class);
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void tooLittleBalanceShowsTopUpPromptInsteadOfOrder() throws Exception {
        User.ResultBean buyer = loggedIn("13900000001", "买家");
        topUp(buyer.getId(), 10);
        publish(register("13800000001", "pw123456", "小画", 2), "付费", 20, 7, 1);
        VideoClasslyActivity screen = category("画家");
        RecyclerView list = screen.findViewById(R.id.rvLableVideo);
        waitUntil(() -> data(list).size() == 1);
        // Balance 10 against price 20: the pay button opens a second dialog instead of finishing
        // the purchase, and that dialog's top-up button opens the wallet top-up screen.
        click(row(list, 0));
        Dialog buy = ShadowDialog.getLatestDialog();
        click(buy.findViewById(R.id.tvPayLook));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != buy && prompt.isShowing());
        click(prompt.findViewById(R.id.tvToTopUp));
        started(screen, WalletTopUpActivity.class);
        // One order is recorded, while the stored balance stays at 10.
        assertEquals(1, server.orders.size());
        assertEquals(10, stored(buyer.getId()).banlance, 0.001);
    }

    @Test
    public void paidVideoTappedWhileTheBalanceIsUnknownOffersTopUp() throws Exception {
        User.ResultBean buyer = loggedIn("13900000001", "买家");
        publish(register("13800000001", "pw123456", "小画", 2), "付费", 20, 7, 1);
        forget(buyer);
        VideoClasslyActivity screen = category("画家");
        RecyclerView list = screen.findViewById(R.id.rvLableVideo);
        waitUntil(() -> data(list).size() == 1);
        // With the buyer forgotten before the screen opens, the pay button still leads to the
        // top-up prompt.
        click(row(list, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayLook));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToTopUp));
        started(screen, WalletTopUpActivity.class);
    }

    @Test
    public void rowReusedForAUserWithoutSexShowsNoSexIcon() throws Exception {
        loggedIn("13900000001", "看客");
        publish(register("13800000001", "pw123456", "小画", 2), "国画", 0, 7, 1);
        publish(register("13800000002", "pw123456", "无名", 0), "素描", 0, 7, 1);
        RecyclerView category = category("画家").findViewById(R.id.rvLableVideo);
        RecyclerView search = searchFor(2).findViewById(R.id.rvSearch);
        // Both lists bind rows the same way, so one loop checks the category adapter and the
        // search adapter.
        for (RecyclerView list : new RecyclerView[]{category, search}) {
            waitUntil(() -> data(list).size() == 2);
            RecyclerView.Adapter adapter = list.getAdapter();
            // A fresh holder is bound first to position 1, 小画 registered with 2, which sets the
            // age view's left drawable; it is then rebound to position 0, 无名 registered with 0,
            // which must clear that drawable rather than keep the old icon.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
            TextView age = holder.itemView.findViewById(R.id.item_age);
            adapter.bindViewHolder(holder, 1);
            assertNotNull(age.getCompoundDrawables()[0]);
            adapter.bindViewHolder(holder, 0);
            assertNull(age.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void categoryPagingAppendsAndStopsAtEmptyPage() throws Exception {
        loggedIn("13900000001", "看客");
        User.ResultBean author = register("13800000001", "pw123456", "小画", 2);
        // Twelve videos under 7 plus one under 1: the first page holds 10, so binding row 9
        // fetches page 2 with the other 2. Newest first, that puts 作品12 at 0 and 作品1 at 11.
        for (int i = 1; i <= 12; i++) {
            publish(author, "作品" + i, 0, 7, 1);
        }
        publish(author, "素描", 0, 1, 1);
        VideoClasslyActivity screen = category("画家");
        RecyclerView list = screen.findViewById(R.id.rvLableVideo);
        waitUntil(() -> data(list).size() == 10);
        row(list, 9);
        waitUntil(() -> data(list).size() == 12);
        assertEquals("作品12", title(list, 0));
        assertEquals("作品1", title(list, 11));
        // the last row again asks for page 3, which is empty and ends load-more
        row(list, 11);
        waitUntil(() -> "0".equals(lastLog()));
        // Binding the last row once more after the empty page must not ask for another page;
        // waitUntil(() -> true) only runs pending work, and page stays 3.
        row(list, 11);
        waitUntil(() -> true);
        assertEquals(3, field(screen, "page"));

        ((TabLayout) screen.findViewById(R.id.tabClassly)).getTabAt(0).select();
        waitUntil(() -> "素描".equals(title(list, 0)));
        assertEquals(1, data(list).size());
    }

    /** Buys the first row's video from its buy dialog; the buyer is charged and it then plays. */
    private void buy(Activity screen, int listId, int buyerId, String videoId, double balanceAfter) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // Waits for the row and for both walletBean and payViseosIDBean, fields the screen sets
        // from replies, so the tap below runs with both of them loaded.
        waitUntil(() -> data(list).size() == 1 && field(screen, "walletBean") != null && field(screen, "payViseosIDBean") != null);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llVipLook).getVisibility());
        click(row(list, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text is String.valueOf(getPrice()), so the dialog must print the price in
        // that same form.
        assertTrue(((TextView) dialog.findViewById(R.id.tvPayMoney)).getText().toString().contains(String.valueOf(data(list).get(0).getPrice())));
        click(dialog.findViewById(R.id.tvPayLook));
        // Once paid, the row is rebound without its paid badge. The newest order must then carry
        // this buyer, buyType 6 and this video id, and the stored balance must equal balanceAfter
        // within 0.001.
        waitUntil(() -> row(list, 0).findViewById(R.id.llVipLook).getVisibility() == View.GONE);
        BackendModel.Order order = server.orders.get(server.orders.size() - 1);
        assertEquals(buyerId, order.userId);
        assertEquals(6, order.buyType);
        assertEquals(videoId, order.additionlID);
        assertEquals(balanceAfter, stored(buyerId).banlance, 0.001);
        // A second tap on the bought row plays the video instead of opening the buy dialog again.
        click(row(list, 0));
        started(screen, VideosPlayActivity.class);
    }

    private VideoClasslyActivity category(String name) {
        // The category screen picks its label from the lableName extra, the same extra the
        // classify icons send.
        return start(VideoClasslyActivity.class, new Intent().putExtra("lableName", name));
    }

    /** Opens search once its labels have arrived and taps the hot label at this index. */
    private SearchActivity searchFor(int label) throws Exception {
        SearchActivity screen = start(SearchActivity.class);
        // The labels come from a reply, so the hot-label container has children only once
        // skillNameBean is set; tapping earlier would find no child at this index.
        waitUntil(() -> field(screen, "skillNameBean") != null);
        click(((ViewGroup) screen.findViewById(R.id.aflCotent)).getChildAt(label));
        return screen;
    }

    private static void imeSearch(SearchActivity screen, String text) {
        EditText box = screen.findViewById(R.id.edSearchKey);
        box.requestFocus();
        // Also sets the activity's current focus on its shadow, so code that reads
        // getCurrentFocus() sees the box; IME_ACTION_SEARCH then runs the box's editor action
        // listener.
        shadowOf(screen).setCurrentFocus(box);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so consecutive calls check starts in order.
        // A null intent is compared as null, so the assert fails naming the expected class rather
        // than throwing NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<VideoClasslyBean.ResultBean> data(RecyclerView list) {
        // Unchecked cast of the adapter's data list; a list backed by another adapter type fails
        // with ClassCastException.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static String title(RecyclerView list, int position) {
        // Answers null while the position is not loaded yet, so waitUntil conditions can poll it
        // without throwing.
        return data(list).size() > position ? data(list).get(position).getTitle() : null;
    }

    /** Lays the list out tall enough to bind every row and answers the row at this position. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 30000 measure lets every row of these short lists bind, and binding the
        // last row can fire the adapter's load-more. A row that is not laid out has no holder,
        // which throws NullPointerException here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones; setAccessible opens the private ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static String lastLog() {
        // The last message logged under size-videoclassly is read, or null when nothing has been
        // logged; the paging waits treat "0" as the answer to an empty page.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("size-videoclassly");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
