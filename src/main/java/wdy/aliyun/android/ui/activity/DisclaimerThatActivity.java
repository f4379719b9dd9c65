/*
 * Shows a static disclaimer page, sets its own title text and closes when the back image is
 * tapped.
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

/**
 * 免责声明
 */
public class DisclaimerThatActivity extends BaseActivity {

    /**
     * Static entry point, so callers need not build the Intent themselves.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DisclaimerThatActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disclaimer_that);
    }

    @Override
    protected boolean isShowTitleBar() {
        // The layout brings its own title view, tvTitle, which setUpView fills.
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("免责说明");
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
