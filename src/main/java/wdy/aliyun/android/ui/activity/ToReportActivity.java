/*
 * Runs the report screen. It only sets its title and closes when the back image is tapped;
 * `setUpData` does nothing.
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
 * 描述：举报页面
 *
 */
public class ToReportActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, ToReportActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_to_report);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The title is set in code because the base activity's title bar is turned off above.
        tvTitle.setText("举报");
    }


    @Override
    protected void setUpData() {

    }

    /**
     * Only the back image is bound, and it finishes the screen.
     */
    @OnClick(R.id.imgBack)
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
