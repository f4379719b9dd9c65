/*
 * Resets a password using a phone number and an SMS code. Tapping the code view asks the presenter
 * to send a code with type 1, and confirm passes the phone, new password and code to findPwd.
 * Results come back through IRegisterActivityView: isSucessSMS reports whether the code was sent,
 * and the no-argument success closes this screen and opens login. The three-argument success and
 * onErr do nothing here.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.aliyun.common.utils.ToastUtil;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.presenter.RegisterPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.IRegisterActivityView;
import wdy.aliyun.android.widget.CountDownTextView;

@CreatePresenter(RegisterPresenter.class)
public class FindpwdActivity extends BaseActivity<RegisterPresenter> implements IRegisterActivityView {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.authcode_et)
    EditText authcodeEt;
    @BindView(R.id.authcode_tv)
    CountDownTextView authcodeTv;

    @BindView(R.id.pwd_et)
    EditText pwdEt;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FindpwdActivity.class));
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_findpwd);
    }

    @Override
    protected void setUpView() {
        // The code view counts down for 30 seconds after a tap.
        authcodeTv.setCountDownMillis(30 * 1000);
        authcodeTv.setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray);
    }

    @Override
    protected void setUpData() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEt.getText().toString().trim();
                String authcode = authcodeEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                // No local checks run here, so empty fields go straight to the presenter; note the
                // order phone, pwd, authcode differs from the order on screen.
                mPresenter.findPwd(phone, pwd,authcode);
            }
        });

        authcodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEt.getText().toString().trim();
                // An empty phone is rejected locally, so no code request is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(Utils.getApp(), "手机号为空");
                } else {
                    mPresenter.authcode(phone, 1);
                }
            }
        });
    }

    @Override
    public void isSucessSMS(boolean bool) {
        if (!bool) {
            ToastUtil.showToast(Utils.getApp(), "验证码发送失败");
        } else {
            ToastUtil.showToast(Utils.getApp(), "验证码发送成功");
        }
    }

    @Override
    public void success(String phone, String authcode, String pwd) {

    }

    @Override
    public void onErr() {

    }

    @Override
    public void success() {
        ToastUtil.showToast(Utils.getApp(),"密码修改成功");
        // finish() only schedules the close, so this is still a valid Context for starting the
        // login screen.
        finish();
        LoginActivity.startLogin(this);

    }
}
