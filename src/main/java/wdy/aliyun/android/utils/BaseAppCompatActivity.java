package wdy.aliyun.android.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * 不带 Presenter 的 AppCompatActivity 基类。
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
