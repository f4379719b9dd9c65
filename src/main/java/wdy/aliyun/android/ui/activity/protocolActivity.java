/*
 * Shows the user agreement screen with its own title text in place of the base title bar, and
 * closes when the back image is tapped.
 */
package wdy.aliyun.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 用户协议(注册页打开)
 */
public class protocolActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    protected boolean isShowTitleBar() {
        // Returning false leaves the title to the layout's tvTitle, which setUpView fills.
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("用户协议");
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked(View view) {
        // Only imgBack is routed to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
