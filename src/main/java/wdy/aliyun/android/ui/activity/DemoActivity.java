/*
 * Demo entry screen that uses its own title row in place of the base title bar. The back view
 * closes it and the enter button opens DemoSwitchActivity.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 演示入口：进入DemoSwitchActivity
 */
public class DemoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demo);
    }

    @Override
    protected boolean isShowTitleBar() {
        // Returns false because the screen's own tvTitle and imgBack views take the place of the
        // base title bar.
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("演示");
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack, R.id.enter_btn})
    public void onViewClicked(View view) {
        // Any id other than the two bound ones falls through and does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.enter_btn:
                startActivity(new Intent(this, DemoSwitchActivity.class));
                break;
        }
    }

}
