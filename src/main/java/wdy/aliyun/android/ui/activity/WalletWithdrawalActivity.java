/*
 * Lets the user request a withdrawal from their wallet. startActivity packs the balance and frozen
 * amounts into the Intent. setUpView reads them back, together with the current user's id from
 * UserManger, and setUpData displays them. Tapping the submit view checks the typed amount and the
 * method checkbox locally, and only then hands the request to the presenter. The presenter reports
 * back through the OrderBaseView callbacks success or onErr.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.WalletWithdrawalPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.OrderBaseView;

/**
 * 提现
 */
@CreatePresenter(WalletWithdrawalPresenter.class)
public class WalletWithdrawalActivity extends BaseActivity<WalletWithdrawalPresenter> implements OrderBaseView{

    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题栏
    /**
     * Choosing a withdrawal method means checking this box, which tapping llWX toggles; submission
     * is refused while it is unchecked.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;//微信支付复选按钮
    @BindView(R.id.tvBanlance)
    TextView tvBanlance;//余额
    @BindView(R.id.tvLockMoney)
    TextView tvLockMoney;//冻结资金
    @BindView(R.id.edInputMoney)
    EditText edInputMoney;//提现金额
    private MeWalletBean.ResultBean resultBean;//余额信息
    /**
     * Taken from the "banlance" extra in setUpView, so it is 0 when the activity is started
     * without that extra.
     */
    private double banlanceMoney;//余额
    private double lockAmountMoney;//冻结资金
    private User.ResultBean user;
    private int userID;//用户唯一标识

    /* 余额信息传递数据
     */
    public static void startActivity(Context context, double banlance, double lockamount){
        // The keys "banlance" and "lockamount" must match the ones setUpView reads, or both
        // amounts silently fall back to 0.
        Intent intent = new Intent(context, WalletWithdrawalActivity.class);
        intent.putExtra("banlance", banlance);
        intent.putExtra("lockamount", lockamount);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_wallet_withdrawal);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // userID is taken once here and is later sent with every withdrawal request from this
        // screen.
        user = UserManger.I().getUser();
        userID = user.getId();
        banlanceMoney = getIntent().getDoubleExtra("banlance", 0);
        lockAmountMoney = getIntent().getDoubleExtra("lockamount", 0);
        tvTitle.setText("提现");
    }

    @Override
    protected void setUpData() {
        // Concatenating with "" uses Double's string form, so a balance of 100 shows as "100.0".
        tvBanlance.setText(banlanceMoney + "");
        tvLockMoney.setText(Utils.setTextViewCSS(lockAmountMoney + ""));
    }

    @OnClick({R.id.imgBack, R.id.llWX, R.id.tvOutMoney})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llWX:
                // Tapping the whole llWX row flips the checkbox, so the user does not have to hit
                // the box itself.
                if (checkBox.isChecked()){
                    checkBox.setChecked(false);
                }else {
                    checkBox.setChecked(true);
                }
                break;
            case R.id.tvOutMoney://提现
                // Checks run in order: not empty, parses as a number, at least 100, method chosen.
                // Any failure shows a toast and breaks out of the switch without sending anything.
                // For example, " 50 " trims to "50" and parses to 50.0, then fails the minimum
                // check.
                String stringMoney = edInputMoney.getText().toString().trim();
                if (TextUtils.isEmpty(stringMoney)){
                    ToastUtil.showToast(this, "提现金额不能为空，请填写要提现的金额！");
                    break;
                }
                Double dMoney;
                try {
                    dMoney = Double.valueOf(stringMoney);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(this, "请输入正确的提现金额！");
                    break;
                }
                // The test is strictly less-than, so exactly 100 is accepted.
                if (dMoney < 100){
                    ToastUtil.showToast(this, "最小提现金额为100元！");
                    break;
                }
                if (!checkBox.isChecked()){
                    ToastUtil.showToast(this, "请选择提现方式！");
                    break;
                }
                // Reached only after every check above passes; the outcome arrives later through
                // success or onErr.
                mPresenter.getWalletWithdrawal(userID, dMoney, 1, "0", "0", 2);
                break;
        }
    }

    @Override
    public void successInfo(MeWalletBean.ResultBean resultBean) {

    }

    @Override
    public void success(OrderBean orderBean) {
        // The response code is compared as the string "200". On a match the screen closes after
        // the toast. Otherwise the server's message is shown and the screen stays open so the user
        // can retry.
        if (orderBean.getCode().equals("200")){
            ToastUtil.showToast(this, "提现申请已提交，请等待人工审核！");
            finish();
        }else {
            ToastUtil.showToast(this, orderBean.getMessage());
        }
    }

    @Override
    public void onErr() {
        // Called when the request itself fails rather than being answered; the screen stays open.
        ToastUtil.showToast(this, "提现申请失败，请稍后重试！");
    }
}
