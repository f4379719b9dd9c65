package wdy.aliyun.android.ui.activity;

import android.os.Bundle;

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
        try {
            // Waits sleepTime ms (1000 ms, i.e. one second) before starting MainActivity.
            Thread.sleep(sleepTime);
            MainActivity.startAct(this);
            // finish() removes the boot page, so Back does not return to it.
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpData() {

    }
}
