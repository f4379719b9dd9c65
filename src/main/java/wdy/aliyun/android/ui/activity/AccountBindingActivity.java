/*
 * Shows which accounts are linked to the current user: phone, wx, qq and sina. setUpView reads the
 * user once from UserManger and copies the four account strings into fields. setUpData then styles
 * each row from those fields, so it depends on setUpView having run first. An empty value gets the
 * account_no background, while a present value gets account_yes, the bound text colour and the
 * account shown; clicks go through walletOnClick.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wdy.aliyun.android.R;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.base.BaseActivity;

public class AccountBindingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPhoneBind)
    TextView tvPhoneBind;

    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvWxBind)
    TextView tvWxBind;

    @BindView(R.id.tvQq)
    TextView tvQq;
    @BindView(R.id.tvQqBind)
    TextView tvQqBind;

    @BindView(R.id.tvSina)
    TextView tvSina;
    @BindView(R.id.tvSinaBind)
    TextView tvSinaBind;
    /**
     * 用户信息ID
     */
    private int userID;
    /**
     * 用户信息
     */
    private User.ResultBean userInfo;
    /**
     * 手机号码
     */
    private String phoneAccount;
    /**
     * 微信号
     */
    private String wxAccount;
    /**
     * QQ号
     */
    private String qqAccount;
    /**
     * 微博号
     */
    private String sinaAccount;

    /**
     * Starts the screen with no extras; its data comes from UserManger when the view is set up.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,AccountBindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_binding);

    }

    @Override
    protected boolean isShowTitleBar() {
        // The default title bar is turned off; the layout's own tvTitle and imgBack take its
        // place.
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("账号绑定");
        // The user is read only here, so the rows keep these values until setUpView runs again.
        userInfo = UserManger.I().getUser();
        userID = userInfo.getId();
        phoneAccount = userInfo.getPhone();
        wxAccount = userInfo.getWxid();
        qqAccount = userInfo.getQq();
        sinaAccount = userInfo.getSina();

    }
    @Override
    protected void setUpData() {
        // The bound colour is resolved once and reused for every linked row.
        int boundColor = ContextCompat.getColor(this, R.color.six5Color);
     //手机号码
        if (TextUtils.isEmpty(phoneAccount)){
            tvPhoneBind.setBackgroundResource(R.drawable.account_no);
        }else{
            tvPhoneBind.setBackgroundResource(R.drawable.account_yes);
            tvPhoneBind.setTextColor(boundColor);
            //手机号码
           String phone =  phoneAccount.substring(0,3)+"****"+phoneAccount.substring(7, 11);
           tvPhone.setText(phone);
        }
     //微信
        if (TextUtils.isEmpty(wxAccount)){
            tvWxBind.setBackgroundResource(R.drawable.account_no);
            tvWxBind.setText("绑定");
        }else{
            tvWxBind.setBackgroundResource(R.drawable.account_yes);
            tvWxBind.setTextColor(boundColor);
            tvWxBind.setText("解绑");
            tvWx.setText(wxAccount);
        }
     //qq
        if (TextUtils.isEmpty(qqAccount)){
            tvQqBind.setBackgroundResource(R.drawable.account_no);
            tvQqBind.setText("绑定");
        }else{
            tvQqBind.setBackgroundResource(R.drawable.account_yes);
            tvQqBind.setTextColor(boundColor);
            tvQqBind.setText("解绑");
            tvQq.setText(qqAccount);
        }
       //新浪微博
        if (TextUtils.isEmpty(sinaAccount)){
            tvSinaBind.setBackgroundResource(R.drawable.account_no);
            tvSinaBind.setText("绑定");
        }else{
            tvSinaBind.setBackgroundResource(R.drawable.account_yes);
            tvSinaBind.setTextColor(boundColor);
            tvSinaBind.setText("解绑");
            tvSina.setText(sinaAccount);
        }


    }
    @OnClick({R.id.imgBack,
            R.id.tvPhoneBind,
            R.id.tvWxBind,
            R.id.tvQqBind,
            R.id.tvSinaBind})
    public void walletOnClick(View view){
        // Each id in the OnClick list has a case; imgBack closes the screen and tvPhoneBind opens
        // the phone change screen on top of this one.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvPhoneBind:
                AccountChangePhoneActivity.startActivity(this);
                break;
            case R.id.tvWxBind:
                finish();
                break;
            case R.id.tvQqBind:
                finish();
                break;
            case R.id.tvSinaBind:
                finish();
                break;

        }
    }
}
