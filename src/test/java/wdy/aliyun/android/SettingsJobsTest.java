/*
 * Checks the settings screens through Robolectric: the cache size label and its clearing, logging
 * out to the login screen, the masked phone on the account binding page, and the static pages.
 * Each static page must show its title and close on back. The first two tests log a user in first;
 * the static pages need no login.
 */
package wdy.aliyun.android;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.ui.activity.AboutUsActivity;
import wdy.aliyun.android.ui.activity.AccountBindingActivity;
import wdy.aliyun.android.ui.activity.DisclaimerThatActivity;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.RegisterActivity;
import wdy.aliyun.android.ui.activity.SetUpActivity;
import wdy.aliyun.android.ui.activity.protocolActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The settings screen (clear cache, log out), account binding and the static pages; the stored
 * login outlives its UserManger and screen, and logging out clears it.
 */
public class SettingsJobsTest extends AppTest {

    // Logging out leaves no user
    @Test
    public void clearCacheThenLogOut() throws Exception {
        loggedIn("13800000001", "小明");
        // 3 × 1024 = 3072 bytes in the app cache, which the screen shows as 3K; after clearing,
        // the label reads 0K and the folder is empty.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SetUpActivity setUp = start(SetUpActivity.class);
        assertEquals("3K", text(setUp, R.id.tvCache));
        click(setUp, R.id.rlClearCache);
        assertEquals("0K", text(setUp, R.id.tvCache));
        assertEquals(0, setUp.getCacheDir().listFiles().length);

        // Logging out starts the login screen and finishes settings; getUser still gives a user
        // afterwards, with id 0.
        click(setUp, R.id.tvOutLogin);
        next(setUp, LoginActivity.class);
        assertTrue(setUp.isFinishing());
        assertEquals(0, UserManger.I().getUser().getId());
    }

    // A stored login outlives its UserManger: a new one and a new screen still see it
    @Test
    public void accountBindingShowsMaskedPhone() throws Exception {
        int id = loggedIn("13800000001", "小明").getId();
        assertEquals(id, new UserManger().getUser().getId());
        SetUpActivity setUp = start(SetUpActivity.class);
        click(setUp, R.id.tvAccountBinding);
        AccountBindingActivity binding = next(setUp, AccountBindingActivity.class);
        // The mask keeps the first three and last four digits: 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(binding, R.id.tvPhone));
        // The WeChat row offers 绑定 for this user.
        assertEquals("绑定", text(binding, R.id.tvWxBind));
    }

    /**
     * Shared by each static page: the title bar text must match, and the back arrow must finish
     * the page.
     */
    private static void assertTitled(Activity page, String title) {
        assertEquals(title, text(page, R.id.tvTitle));
        click(page, R.id.imgBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void staticPagesOpenAndClose() throws Exception {
        SetUpActivity setUp = start(SetUpActivity.class);
        click(setUp, R.id.tvDisclaimerThat);
        assertTitled(next(setUp, DisclaimerThatActivity.class), "免责说明");
        click(setUp, R.id.tvAboutUs);
        assertTitled(next(setUp, AboutUsActivity.class), "关于我们");
        // The user agreement is reached from the registration screen, not from settings.
        RegisterActivity reg = start(RegisterActivity.class);
        click(reg, R.id.wdy_deal_tv);
        assertTitled(next(reg, protocolActivity.class), "用户协议");
    }
}
