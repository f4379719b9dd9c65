/*
 * Shows the signed-in user's wallet: a balance header and a list of records filtered by one of
 * three tabs. setUpView reads the user id and builds the tabs and the list. setUpData asks the
 * presenter for records of the current type and asks again whenever a tab is selected, while
 * onResume asks for the balance each time the screen comes back. The presenter answers through
 * success, which replaces the list, and successInfo, which fills the header and stores the reply
 * the withdrawal button needs.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.model.entity.WalletBean;
import wdy.aliyun.android.presenter.WalletPresenter;
import wdy.aliyun.android.ui.adapter.WalletAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.WalletResultView;

@CreatePresenter(WalletPresenter.class)
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletResultView {
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvMeMoney)
  TextView tvMeMoney;
  @BindView(R.id.tvMeEarnings)
  TextView tvMeEarnings;
  @BindView(R.id.tabWallet)
  TabLayout tabWallet;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Created with no data; each success call replaces its whole list.
   */
  WalletAdapter walletAdapter;

  /**
   * Copied from the user in setUpView; every presenter request here passes it, and a request made
   * before that assignment would send the default 0.
   */
  private int userID;

  private User.ResultBean user;

  /**
   *1	余额
   * 2	提现
   * 3	充值
   */
  private int type = 1;

  /**
   * Null until successInfo runs; afterwards holds the latest balance reply.
   */
  private MeWalletBean.ResultBean resultBean;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, WalletActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void setUpContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_me_wallet);
  }

  @Override
  protected boolean isShowTitleBar() {
    return false;
  }

  @Override
  protected void setUpView() {
    user = UserManger.I().getUser();
    userID = user.getId();
    tvTitle.setText("我的钱包");
    tabWallet.addTab(tabWallet.newTab().setText("余额记录"));
    tabWallet.addTab(tabWallet.newTab().setText("提现记录"));
    tabWallet.addTab(tabWallet.newTab().setText("充值记录"));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    walletAdapter = new WalletAdapter(R.layout.item_wallet, null);
    recyclerView.setAdapter(walletAdapter);
  }

  @Override
  protected void setUpData() {
    mPresenter.getWallet(userID, type);
    // Tab positions map to the record type: position 0 gives 1, position 1 gives 2 and any other
    // position gives 3, so tapping the third tab (position 2) requests type 3. Reselecting the
    // current tab does nothing, so it does not reload.
    tabWallet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          type = 1;
        }else if (tab.getPosition() == 1) {
          type = 2;
        }else {
          type = 3;
        }
        mPresenter.getWallet(userID, type);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @OnClick({R.id.imgBack, R.id.llSetUp, R.id.llWithdrawal})
  public void walletOnClick(View v) {
    switch (v.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.llSetUp:
        WalletTopUpActivity.startActivity(mContext);
        break;
      case R.id.llWithdrawal:
        // Nothing opens until the balance has arrived.
        if (resultBean != null) {
          // Passes the balance and locked amount taken from the latest balance reply.
          WalletWithdrawalActivity.startActivity(mContext,
              resultBean.getBanlance(), resultBean.getLockamount());
        }
        break;
      default:
        break;
    }
  }

  /**
   * On error the list and header keep whatever they last showed.
   */
  @Override
  public void onErr() {

  }

  @Override
  public void success(List<WalletBean.ResultBean> result) {
    walletAdapter.setNewData(result);
  }

  @Override
  public void successInfo(MeWalletBean.ResultBean result) {
    resultBean = result;
    // A zero balance shows as "0.00"; any other value uses Java's default string form, so its
    // decimals are not padded to two places.
    tvMeMoney.setText(result.getBanlance() == 0? "0.00" : "" + result.getBanlance());
    tvMeEarnings.setText(result.getAvailablebalance() == 0? "0.00元" : "" + result.getAvailablebalance() + "元");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, so the header is fetched again after the user comes
    // back from the top-up or withdrawal screen.
    mPresenter.getWalletMoney(userID);
  }
}
