/*
 * Lets the signed-in user replace their phone number. setUpView takes the user's id and current
 * phone from UserManger once. The code button sends the typed number to the presenter to get an
 * SMS code. Submit sends the id, the code, the stored old number and the typed new number
 * together. The presenter reports back through isSucessSMS, which starts the 60-second countdown
 * only when the send worked, and through success, where code "200" moves the typed number into
 * userOldPhone.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.ChangePhonePresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.ChangePhoneView;
import wdy.aliyun.android.widget.CountDownToolsView;

@CreatePresenter(ChangePhonePresenter.class)
public class AccountChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthCode)
    CountDownToolsView tvAuthCode;
    @BindView(R.id.edUserPhone)
    EditText edUserPhone;
    @BindView(R.id.edCode)
    EditText edCode;

    /**
     * Snapshot of the signed-in user taken once in setUpView; it is not re-read after a successful
     * change.
     */
    private User.ResultBean userInfo;
    /**
     * Sent as the "old" number on every submit, and replaced by the new number after a "200"
     * result.
     */
    private String userOldPhone;
    private int userID;

    /**
     * Needs no extras, because the user's id and phone come from UserManger rather than the
     * intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountChangePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_change_phone);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // This screen needs a signed-in user, since the returned user is used at once for its id
        // and phone.
        userInfo = UserManger.I().getUser();
        userID = userInfo.getId();
        userOldPhone = userInfo.getPhone();
        tvTitle.setText("更换手机号");
        // 60 * 1000 = 60000 ms, the countdown length shown on the code button after a send
        // succeeds.
        tvAuthCode.setCountDownMillis(60 * 1000);
        tvAuthCode.setCountDownColor(android.R.color.white, android.R.color.white);
    }

    @Override
    protected void setUpData() {

    }

    /**
     * One handler serves the back, get-code and submit views, which are told apart by view id.
     */
    @OnClick({R.id.imgBack, R.id.tvAuthCode, R.id.tvSubmit})
    public void walletOnClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAuthCode:
                // Only emptiness is checked, so a value of spaces counts as a number and goes to
                // the presenter.
                String phone = edUserPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "请输入您的手机号....");
                    return;
                } else {

                    // The countdown does not start here; it waits for the presenter to call
                    // isSucessSMS(true).
                    mPresenter.authcode(phone,2);
                }
                break;
            case R.id.tvSubmit:

                // The number is read again at submit time, so it is whatever the field holds now,
                // not necessarily the number the code was sent to.
                String strPhone = edUserPhone.getText().toString();
                String strCode = edCode.getText().toString();
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.showToast(this, "请输入您的手机号....");
                    return;
                } else if (TextUtils.isEmpty(strCode)) {
                    ToastUtil.showToast(this, "请输入您收到的验证码....");
                    return;
                } else {
                    // Argument order is user id, code, old number, new number.
                    mPresenter.setChangePhone(userID, strCode, userOldPhone, strPhone);
                }
                break;
        }
    }

    /**
     * A failed send leaves the code button idle, so the user can tap it again at once.
     */
    @Override
    public void isSucessSMS(boolean bool) {
        if (!bool) {
            ToastUtil.showToast(Utils.getApp(), "验证码发送失败");
        } else {
            tvAuthCode.start();
            ToastUtil.showToast(Utils.getApp(), "验证码发送成功");
        }
    }

    @Override
    public void success(BaseEntity result) {
        // The result code is compared as the string "200"; any other code shows the server's
        // message instead.
        if (result.getCode().equals("200")) {
            // The new number is the one a further change replaces.
            userOldPhone = edUserPhone.getText().toString();
            ToastUtil.showToast(this, "手机号更换成功！");
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }
    }

    /**
     * Left empty: on an error the screen gives no feedback and keeps the entered values.
     */
    @Override
    public void onErr() {
    }
}
