/*
 * Lets the user pick a top-up amount from a grid and pay for it through WeChat. setUpView builds a
 * three-column grid from TextFontUtils.getTextMoney() and turns each tapped item's money value
 * into topUpMoney. setUpData creates the WeChat API handle and asks for the balance, and onResume
 * asks again. Pressing confirm with the agreement box ticked opens a dialog whose WeChat entry
 * requests an order for topUpMoney. The presenter's success reply then starts the WeChat payment
 * when the order's pay type id is 1.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.model.entity.WalletTopUpBean;
import wdy.aliyun.android.presenter.OrderPresenter;
import wdy.aliyun.android.ui.adapter.WalletTopUpAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.TextFontUtils;
import wdy.aliyun.android.utils.WXPayTools;
import wdy.aliyun.android.view.OrderBaseView;

@CreatePresenter(OrderPresenter.class)
public class WalletTopUpActivity extends BaseActivity<OrderPresenter> implements OrderBaseView {
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvAvailableBalance)
  TextView tvAvailableBalance;
  @BindView(R.id.rvTopUp)
  RecyclerView rvTopUp;
  @BindView(R.id.cbAgreement)
  CheckBox cbAgreement;

  private User.ResultBean user;
  private int userID;

  WalletTopUpAdapter walletTopUpAdapter;
  /**
   * Amount sent with the order; starts at 12.0, the same value the first mapping below gives, and
   * changes only when a tapped item's money matches one of the listed values.
   */
  private double topUpMoney = 12.0;
  /**
   * Created in setUpData and passed to the payment call in success.
   */
  private IWXAPI iwxapi;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, WalletTopUpActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void setUpContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_me_wallet_top_up);
  }

  @Override
  protected boolean isShowTitleBar() {
    return false;
  }

  @Override
  protected void setUpView() {
    user = UserManger.I().getUser();
    userID = user.getId();
    tvTitle.setText("充值");
    // GridLayoutManager extends LinearLayoutManager, so the grid fits this variable type; it lays
    // out three items per row.
    LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvTopUp.setLayoutManager(layoutManager);
    walletTopUpAdapter = new WalletTopUpAdapter(R.layout.item_wallet_top_up, TextFontUtils.getTextMoney(), this);
    rvTopUp.setAdapter(walletTopUpAdapter);
    walletTopUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each grid item's money maps to the amount sent, so an item showing 58.8 sets topUpMoney
        // to 98.0. A value outside the six listed leaves topUpMoney unchanged, though setUpdate is
        // still called with the new position.
        walletTopUpAdapter.setUpdate(position);
        WalletTopUpBean walletTopUpBean = (WalletTopUpBean) adapter.getData().get(position);
        if (walletTopUpBean.getMoney() == 7.2) {
          topUpMoney = 12.0;
        }else if (walletTopUpBean.getMoney() == 30.0) {
          topUpMoney = 50.0;
        }else if (walletTopUpBean.getMoney() == 58.8) {
          topUpMoney = 98.0;
        }else if (walletTopUpBean.getMoney() == 310.8) {
          topUpMoney = 518.0;
        }else if (walletTopUpBean.getMoney() == 598.8) {
          topUpMoney = 998.0;
        }else if (walletTopUpBean.getMoney() == 2998.8) {
          topUpMoney = 4998.0;
        }

      }
    });
  }

  @Override
  protected void setUpData() {
    iwxapi = WXAPIFactory.createWXAPI(this, TextFontUtils.WXID);
    mPresenter.getWalletMoney(userID);
  }

  @OnClick({R.id.imgBack, R.id.tvOkTopUp})
  public void walletOnClick(View v) {
    switch (v.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.tvOkTopUp:
        // Without the ticked box the dialog never opens, so no order can be requested.
        if (!cbAgreement.isChecked()) {
          ToastUtil.showToast(WalletTopUpActivity.this, "请阅读并同意《充值协议》！");
          return;
        }
        setDialog();
        break;
      default:
        break;
    }
  }

  private void setDialog() {
    Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
    LinearLayout root =
        (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_top_up, null);
    root.findViewById(R.id.tvPayWX).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The double is joined in its default string form, so 98.0 gives the text 充值98.0元.
        String strBady =  "充值" + topUpMoney + "元";
        mPresenter.getOrder(userID, topUpMoney, 1, "0", strBady, 3);
        // The dialog closes right after the request is sent, before any reply arrives.
        mCameraDialog.dismiss();
      }
    });
    root.findViewById(R.id.tvPayZFB).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only shows a toast; the dialog stays open.
        ToastUtil.showToast(WalletTopUpActivity.this, "支付宝充值暂未开通，请您选择微信充值！");
      }
    });
    setDialogShared(mCameraDialog, root, Gravity.CENTER);
  }

  public void setDialogShared(Dialog mCameraDialog, LinearLayout root, int gravity) {
    mCameraDialog.setContentView(root);
    Window dialogWindow = mCameraDialog.getWindow();
    dialogWindow.setGravity(gravity);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.x = 0;
    lp.y = 0;
    lp.width = WalletTopUpActivity.this.getResources().getDisplayMetrics().widthPixels;
    // measure(0, 0) passes an UNSPECIFIED spec for both sides, so the content's own height becomes
    // the window height; the width is the full screen width.
    root.measure(0, 0);
    lp.height = root.getMeasuredHeight();
    lp.alpha = 0.9f;
    dialogWindow.setAttributes(lp);
    mCameraDialog.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mPresenter.getWalletMoney(userID);
  }

  @Override
  public void onErr() {

  }

  @Override
  public void successInfo(MeWalletBean.ResultBean result) {
    // Unlike the wallet screen, zero gets no special format here; the value is shown in its
    // default string form.
    tvAvailableBalance.setText("" + result.getBanlance());
  }

  @Override
  public void success(OrderBean result) {
    // Only orders whose pay type id is 1 start the WeChat payment; other replies do nothing here.
    if (result.getResult().getPaytypeid() == 1) {
      WXPayTools.callWxPay(iwxapi, result.getResult());
    }
  }
}
