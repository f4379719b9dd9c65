/*
 * Drives the wallet screens against the in-process test server and checks both what each screen
 * shows and what the server stored in server.orders and in the user's stored record. Each test
 * logs in under its own phone number, funds the account with topUp where it needs money, then
 * starts activities and taps views. Replies arrive asynchronously, so assertions come after
 * waitUntil or waitForToast. fromWallet and openPlans also wait for the activity's private
 * resultBean field, read by reflection through MeJobsTest.field, because the wallet buttons and
 * balance payment depend on the balance having loaded.
 */
package wdy.aliyun.android;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.MeActivity;
import wdy.aliyun.android.ui.activity.MeMembersActivity;
import wdy.aliyun.android.ui.activity.WalletActivity;
import wdy.aliyun.android.ui.activity.WalletTopUpActivity;
import wdy.aliyun.android.ui.activity.WalletWithdrawalActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wdy.aliyun.android.MeJobsTest.field;
import static wdy.aliyun.android.MeJobsTest.row;

/**
 * The wallet, top-up, withdrawal and membership bought with the balance, with the check each of
 * them makes. Money only arrives through AppTest.topUp.
 */
public class MoneyJobsTest extends AppTest {

    @Test
    public void walletShowsBalanceAndRecordsByTab() throws Exception {
        User.ResultBean me = loggedIn("13900000001", "小明");
        // The 30.0 membership order is placed through the API, not the screens, so the wallet
        // should show 500 − 30 = 470, printed as "470.0".
        topUp(me.getId(), 500);
        api().getPayOrder(me.getId(), 30.0, 2, "0", "月度会员", 1).toBlocking().first();
        MeActivity profile = start(MeActivity.class);
        click(profile, R.id.tvWallet);
        WalletActivity wallet = next(profile, WalletActivity.class);
        RecyclerView records = wallet.findViewById(R.id.recyclerView);
        // The balance text and the two records come from separate replies, so one wait covers both
        // before anything is asserted.
        waitUntil(() -> text(wallet, R.id.tvMeMoney).equals("470.0") && records.getAdapter().getItemCount() == 2);
        assertEquals("470.0元", text(wallet, R.id.tvMeEarnings));
        // Records are listed newest first: the membership purchase at position 0, the earlier
        // top-up at position 1.
        assertRecord(records, 0, "购买会员", "30.0");
        assertRecord(records, 1, "充值", "500.0");
        ((TabLayout) wallet.findViewById(R.id.tabWallet)).getTabAt(2).select();
        waitUntil(() -> records.getAdapter().getItemCount() == 1);
        assertRecord(records, 0, "充值", "500.0");
    }

    @Test
    public void weChatTopUpStaysPendingAndAlipayIsNotOpen() throws Exception {
        User.ResultBean me = loggedIn("13900000002", "小明");
        WalletTopUpActivity topUp = fromWallet(R.id.llSetUp, WalletTopUpActivity.class);
        RecyclerView amounts = topUp.findViewById(R.id.rvTopUp);
        // The third amount row (index 2) is the one tapped; the order it produces below comes out
        // at 98.0.
        assertEquals("58.8火币", MeJobsTest.text(row(amounts, 2), R.id.tvMoney));
        click(row(amounts, 2));
        click(topUp, R.id.cbAgreement);
        click(topUp, R.id.tvOkTopUp);
        // Confirming with the agreement ticked opens the payment-method dialog.
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.tvPayZFB));
        assertEquals("支付宝充值暂未开通，请您选择微信充值！", ShadowToast.getTextOfLatestToast());
        // Choosing Alipay only shows the toast; no order reaches the server.
        assertTrue(server.orders.isEmpty());
        click(pay.findViewById(R.id.tvPayWX));
        waitUntil(() -> server.orders.size() == 1);
        BackendModel.Order order = server.orders.get(0);
        // The WeChat order is stored unpaid with payTypeID 1 and buyType 3, and the stored balance
        // stays at 0 because nothing here confirms the payment.
        assertEquals(98.0, order.amount, 0);
        assertEquals(1, order.payTypeID);
        assertEquals(3, order.buyType);
        assertEquals("充值98.0元", order.body);
        assertFalse(order.paid);
        assertEquals(0, stored(me.getId()).banlance, 0);
    }

    @Test
    public void topUpWithoutTheAgreementIsRefused() throws Exception {
        loggedIn("13900000003", "小明");
        WalletTopUpActivity topUp = start(WalletTopUpActivity.class);
        // cbAgreement is left unticked, so confirming is refused with a toast and no payment
        // dialog opens.
        click(topUp, R.id.tvOkTopUp);
        assertEquals("请阅读并同意《充值协议》！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withdrawalLocksTheAmountForReview() throws Exception {
        User.ResultBean me = loggedIn("13900000004", "小明");
        topUp(me.getId(), 300);
        WalletWithdrawalActivity out = fromWallet(R.id.llWithdrawal, WalletWithdrawalActivity.class);
        assertEquals("300.0", text(out, R.id.tvBanlance));
        // Withdrawing 120 of 300 holds the amount rather than removing it: available 300 − 120 =
        // 180, locked 120, and the total banlance still 300.
        type(out, R.id.edInputMoney, "120");
        click(out, R.id.llWX);
        click(out, R.id.tvOutMoney);
        waitForToast("提现申请已提交，请等待人工审核！");
        // A successful request closes the withdrawal screen.
        assertTrue(out.isFinishing());
        BackendModel.User stored = stored(me.getId());
        assertEquals(180, stored.availablebalance, 0);
        assertEquals(120, stored.lockamount, 0);
        assertEquals(300, stored.banlance, 0);
    }

    @Test
    public void withdrawalRefusalsAndFailureAreShown() throws Exception {
        User.ResultBean me = loggedIn("13900000005", "小明");
        topUp(me.getId(), 300);
        // 提现 waits for the balance it hands on
        synchronized (server) {
            // While this thread holds the server's monitor, the balance reply is held back, so the
            // tap on 提现 must start no activity.
            WalletActivity wallet = start(WalletActivity.class);
            click(wallet, R.id.llWithdrawal);
            assertNull(shadowOf(wallet).getNextStartedActivity());
        }
        WalletWithdrawalActivity out = fromWallet(R.id.llWithdrawal, WalletWithdrawalActivity.class);
        click(out, R.id.llWX);
        // A lone "." is not a usable amount and gets the format toast; 99 then passes the format
        // check but falls below the 100 minimum.
        type(out, R.id.edInputMoney, ".");
        click(out, R.id.tvOutMoney);
        assertEquals("请输入正确的提现金额！", ShadowToast.getTextOfLatestToast());
        type(out, R.id.edInputMoney, "99");
        click(out, R.id.tvOutMoney);
        assertEquals("最小提现金额为100元！", ShadowToast.getTextOfLatestToast());
        // The single order is the one topUp made; neither refused request added one.
        assertEquals(1, server.orders.size());
        // The server can't be reached
        server.stop();
        type(out, R.id.edInputMoney, "120");
        click(out, R.id.tvOutMoney);
        waitForToast("提现申请失败，请稍后重试！");
        // After the failure the screen stays open, unlike the success case where it finishes.
        assertFalse(out.isFinishing());
    }

    @Test
    public void membershipPaidFromTheBalance() throws Exception {
        User.ResultBean me = loggedIn("13900000006", "小明");
        topUp(me.getId(), 100);
        MeActivity profile = start(MeActivity.class);
        click(profile, R.id.avatar_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAddMembers));
        MeMembersActivity members = next(profile, MeMembersActivity.class);
        // The first plan row is the monthly one, priced 30.
        View monthly = openPlans(members);
        assertEquals("月度会员", MeJobsTest.text(monthly, R.id.tvTime));
        assertEquals("30", MeJobsTest.text(monthly, R.id.tvMoney));
        click(monthly);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayBalance));
        // Paying 30 from a balance of 100 sets vipid to "1" and leaves 100 − 30 = 70 available.
        waitForToast("开通会员成功！");
        assertEquals("1", stored(me.getId()).vipid);
        assertEquals(70, stored(me.getId()).availablebalance, 0);
    }

    @Test
    public void membershipWithTooLittleBalanceOffersTopUp() throws Exception {
        User.ResultBean me = loggedIn("13900000007", "小明");
        // There is no top-up here, so the balance is 0, below the 30 price; paying from the
        // balance offers a top-up dialog instead of placing an order.
        MeMembersActivity members = start(MeMembersActivity.class);
        click(openPlans(members));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayBalance));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToTopUp));
        next(members, WalletTopUpActivity.class);
        assertTrue(server.orders.isEmpty());
        assertEquals("0", stored(me.getId()).vipid);
    }

    @Test
    public void membershipPaidBeforeTheBalanceIsKnownOffersTopUp() throws Exception {
        User.ResultBean me = loggedIn("13900000008", "小明");
        forget(me);
        MeMembersActivity members = start(MeMembersActivity.class);
        RecyclerView plans = members.findViewById(R.id.rvMembersIns);
        // Only the plans are awaited, not resultBean, so the tap can come before the balance is
        // known; the screen must still offer a top-up.
        waitUntil(() -> plans.getAdapter().getItemCount() == 3);
        click(row(plans, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPayBalance));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToTopUp));
        next(members, WalletTopUpActivity.class);
    }

    /** Opens the wallet, waits for its balance and taps 充值 or 提现. */
    private static <T extends Activity> T fromWallet(int button, Class<T> cls) throws Exception {
        // Waits for resultBean because, as withdrawalRefusalsAndFailureAreShown shows, 提现 starts
        // nothing until the balance has arrived.
        WalletActivity wallet = start(WalletActivity.class);
        waitUntil(() -> field(wallet, "resultBean") != null);
        click(wallet, button);
        return next(wallet, cls);
    }

    /** Waits for the plans and the balance (kept unseen until paying), answers the first plan's row. */
    private static View openPlans(MeMembersActivity members) throws Exception {
        RecyclerView plans = members.findViewById(R.id.rvMembersIns);
        waitUntil(() -> plans.getAdapter().getItemCount() == 3 && field(members, "resultBean") != null);
        return row(plans, 0);
    }

    private static void assertRecord(RecyclerView records, int position, String title, String money) {
        // Reads the row at the given position through MeJobsTest.row and compares its tvTitle and
        // tvMoney texts.
        assertEquals(title, MeJobsTest.text(row(records, position), R.id.tvTitle));
        assertEquals(money, MeJobsTest.text(row(records, position), R.id.tvMoney));
    }
}
