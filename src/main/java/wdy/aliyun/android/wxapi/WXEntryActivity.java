/*
 * Adds no behaviour; all callback handling is inherited from the Umeng social library's
 * WXCallbackActivity.
 */
package wdy.aliyun.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
