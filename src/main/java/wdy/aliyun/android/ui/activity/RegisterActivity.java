/*
 * Registration screen: reads a phone number, SMS code and password and hands them to
 * RegisterPresenter, which answers through the IRegisterActivityView callbacks. It can be opened
 * plainly or with a third-party openid and channel as intent extras. When a channel extra is
 * present, a successful submit passes the openid and channel on to DatumActivity together with the
 * form values.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.common.utils.ToastUtil;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.presenter.RegisterPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.IRegisterActivityView;
import wdy.aliyun.android.widget.CountDownTextView;

/**
 * 功能说明:注册
 */
@CreatePresenter(RegisterPresenter.class)
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterActivityView {

    /**
     * Filled by ButterKnife from the activity_reg layout ids, so these stay null until binding has
     * run.
     */
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.authcode_et)
    EditText authcodeEt;
    @BindView(R.id.authcode_tv)
    CountDownTextView authcodeTv;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.wdy_deal_tv)
    TextView wdyDealTv;
    @BindView(R.id.has_account_tv)
    TextView hasAccountTv;
    @BindView(R.id.reg_btn)
    Button regBtn;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
    }

    /**
     * @param openid 第三方openid
     * @param channel 第三方登录渠道
     */
    public static void startActivity(Context mContext, String openid, int channel) {
        // Only extras are added; success reads channel back with -1 as its default, so a caller
        // passing -1 here is treated like a plain start.
        Intent mIntent = new Intent(mContext, RegisterActivity.class);
        mIntent.putExtra("openid", openid);
        mIntent.putExtra("channel", channel);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reg);
    }

    @Override
    protected void setUpView() {
        // Html.fromHtml turns the markup in these string resources into styled text for the
        // TextViews.
        wdyDealTv.setText(Html.fromHtml(getResources().getString(R.string.reg_wdy_deal)));
        hasAccountTv.setText(Html.fromHtml(getResources().getString(R.string.reg_wdy_hint)));

        // 30 * 1000 = 30000 ms, the length of the resend countdown shown on the code button.
        authcodeTv.setCountDownMillis(30 * 1000);
        authcodeTv.setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray);
    }

    @Override
    protected void setUpData() {
        wdyDealTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, protocolActivity.class);
                startActivity(intent);
            }
        });

        hasAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed but not checked here, so empty strings reach the presenter,
                // which decides whether the input is valid.
                String phone = phoneEt.getText().toString().trim();
                String authcode = authcodeEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                mPresenter.submit(phone, authcode, pwd);
            }
        });
        authcodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                // The phone is checked for emptiness only; an empty value shows a toast and no
                // request is sent.
                if (TextUtils.isEmpty(phone))
                    ToastUtil.showToast(Utils.getApp(),"手机号为空");
                else
                    mPresenter.authcode(phone, 0);
            }
        });
    }

    /**
     * Called by the presenter once the SMS request finishes; the only effect is a toast for either
     * outcome.
     */
    @Override
    public void isSucessSMS(boolean success) {
        if (!success) {
            ToastUtil.showToast(Utils.getApp(), "验证码发送失败");
        } else {
            ToastUtil.showToast(Utils.getApp(), "验证码发送成功");
        }
    }

    @Override
    public void success(String phone, String authcode, String pwd) {
        // Example: started via the plain overload, channel falls back to -1 and only the form
        // values go on; started with channel 2, the openid and 2 are forwarded as well.
        if(getIntent().getIntExtra("channel", -1) == -1)
            DatumActivity.startActivity(mContext, phone, authcode, pwd);
        else
            DatumActivity.startActivity(mContext, phone, authcode, pwd,
                    getIntent().getStringExtra("openid"), getIntent().getIntExtra("channel", -1));
    }

    /**
     * Both callbacks are left empty, so the presenter calling them has no visible effect.
     */
    @Override
    public void success() {

    }

    @Override
    public void onErr() {

    }
}
