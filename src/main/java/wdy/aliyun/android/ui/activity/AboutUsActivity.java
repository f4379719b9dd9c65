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
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("关于我们");
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
