/*
 * Login screen that checks the phone and password fields before passing them to the
 * RegisterPresenter. It can also fetch WeChat account info through the UMeng share SDK and pass
 * the openid to the presenter's third-party login. The presenter answers through the
 * IRegisterActivityView callbacks. isSucessSMS either opens MainActivity and closes this screen,
 * or opens RegisterActivity with the openid and channel saved during the WeChat flow, and onErr
 * shows a failure toast. The register and password-recovery links open their own screens.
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.presenter.RegisterPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.IRegisterActivityView;

/**
 * 登录：手机号密码登录或微信登录
 */
@CreatePresenter(RegisterPresenter.class)
public class LoginActivity extends BaseActivity<RegisterPresenter> implements IRegisterActivityView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;

    /**
     * 第三方登录的openid和渠道(1 微信)，未注册时带给注册页
     */
    private String openid;
    private int channel;

    /**
     * Static launcher that other screens call, for example MainActivity when no user is signed in.
     */
    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("登录");
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack, R.id.login_btn, R.id.register_tv, R.id.findpwd_tv, R.id.wechat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.login_btn:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast. The phone is checked first, so when both are empty only
                // the phone message shows.
                String phone = phoneEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone))
                    ToastUtil.showToast(Utils.getApp(), "手机号为空");
                else if (TextUtils.isEmpty(pwd))
                    ToastUtil.showToast(Utils.getApp(), "密码为空");
                else
                    mPresenter.login(phone, pwd);
                break;
            case R.id.register_tv:
                RegisterActivity.startActivity(this);
                break;
            case R.id.findpwd_tv:
                FindpwdActivity.startActivity(this);
                break;
            case R.id.wechat_btn:
                // getPlatformInfo reports back through this listener. Only onComplete and onError
                // take action, while start and cancel do nothing.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Stored in fields because isSucessSMS needs them later, when it passes
                        // them to RegisterActivity.
                        openid = data.get("openid");
                        channel = 1;
                        mPresenter.loginThird(openid, channel);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ToastUtil.showToast(Utils.getApp(), "微信登录失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
                break;
        }
    }

    /**
     * true：用户已保存，进入首页；false：第三方账号未注册(711)，带openid去注册
     */
    @Override
    public void isSucessSMS(boolean sucess) {
        if (sucess) {
            MainActivity.startAct(this);
            finish();
        } else {
            // openid and channel hold whatever the last WeChat callback stored. If WeChat was
            // never used on this screen, they are still null and 0.
            RegisterActivity.startActivity(this, openid, channel);
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void success(String phone, String authcode, String pwd) {

    }

    @Override
    public void onErr() {
        ToastUtil.showToast(Utils.getApp(), "微信登录失败");
    }
}
