package wdy.aliyun.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    private static final int sleepTime = 1000;

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_boot_page);
    }

    @Override
    protected void setUpView() {
        // The boot page shows for sleepTime ms (1000 ms, i.e. one second) before MainActivity
        // starts; the main thread is not blocked meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startAct(WelcomeActivity.this);
                // finish() removes the boot page, so Back does not return to it.
                finish();
            }
        }, sleepTime);
    }

    @Override
    protected void setUpData() {

    }
}
