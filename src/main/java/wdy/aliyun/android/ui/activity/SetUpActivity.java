/*
 * Runs the settings screen. On setup it shows the title and the current cache size.
 * `walletOnClick` routes each of the nine bound views either to another screen, to clearing the
 * cache, or to logging out.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.DataCleanManager;
import wdy.aliyun.android.utils.SharedPreferencesUtil;

/**
 * 描述：设置页面
 */

public class SetUpActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCache)
    TextView tvCache;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, SetUpActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_up);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("设置");
        // Any exception from the cache-size lookup is only printed, and `tvCache` keeps its layout
        // text.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpData() {

    }

    /**
     * One handler serves all nine ids; the view binding class attaches it to each view.
     */
    @OnClick({R.id.imgBack, R.id.tvAccountBinding, R.id.tvChangePassword, R.id.tvAboutUs, R.id.tvDisclaimerThat, R.id.rlClearCache, R.id.tvNameCertification, R.id.tvOutLogin, R.id.tvFeedBack})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAccountBinding://账号绑定
                AccountBindingActivity.startActivity(mContext);
                break;
            case R.id.tvFeedBack://意见反馈
                FeedBackActivity.startActivity(mContext);
                break;
            case R.id.tvChangePassword://修改密码
                ChangePasswordActivity.startActivity(mContext);
                break;
            case R.id.tvAboutUs://关于我们
                AboutUsActivity.startActivity(mContext);
                break;
            case R.id.tvDisclaimerThat://免责声明
                DisclaimerThatActivity.startActivity(mContext);
                break;
            case R.id.rlClearCache://清除缓存
                // After clearing, the label is set straight to "0K" rather than measured again.
                DataCleanManager.clearAllCache(this);
                tvCache.setText("0K");
                break;
            case R.id.tvNameCertification://实名认证
                NameCertificationActivity.startActivity(mContext);
                break;
            case R.id.tvOutLogin://退出登录
                // Stored user info under "sp_user" is wiped, the login screen opens, and this
                // screen finishes so Back does not return to settings.
                SharedPreferencesUtil.clearUserInfo(this, "sp_user");
                LoginActivity.startLogin(this);
                finish();
                break;

        }
    }

}
