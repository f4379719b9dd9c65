/*
 * Drives the account screens by typing text and clicking views against the test backend server,
 * then checks both the screens' reactions and the records the server holds. Verification codes are
 * read back from server.smsCodes under keys of the phone, a colon and a purpose: 0 for sign-up, 1
 * for a password reset and 2 for a phone change. Refusals caught on the screen are checked at once
 * by toast text, and settle then shows that no request changed the server. Successes are awaited
 * by toast or by the next started activity.
 */
package wdy.aliyun.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.AccountBindingActivity;
import wdy.aliyun.android.ui.activity.AccountChangePhoneActivity;
import wdy.aliyun.android.ui.activity.ChangePasswordActivity;
import wdy.aliyun.android.ui.activity.DatumActivity;
import wdy.aliyun.android.ui.activity.FindpwdActivity;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.RegisterActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register (plain and by WeChat), log in, reset and change the password, change the phone: each
 * driven from its screens against the backend stand-in, with the mistakes those screens catch.
 */
public class AccountJobsTest extends AppTest {
    /**
     * Every test uses this number; the server is started fresh for each test, so reusing it causes
     * no clash.
     */
    private static final String PHONE = "13800000001";

    /** Work scheduled on RxJava's io threads and not yet done: replies that show nothing are awaited by it. */
    private final AtomicInteger ioWork = new AtomicInteger();

    /**
     * Wraps every action handed to an RxJava scheduler so the counter rises when the action is
     * scheduled and falls when it finishes, even if it throws; settle waits for the count to reach
     * zero.
     */
    @Before
    public void countIoWork() {
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                ioWork.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            ioWork.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /**
     * Removes the hook so the counting does not carry into tests run later in the same JVM.
     */
    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** Waits until every request has been answered and its reply delivered on the main looper. */
    private void settle() throws Exception {
        waitUntil(() -> ioWork.get() == 0);
        // Idles once more after the last action ends, so any reply it posted to the main thread is
        // handled before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the given screen is the one started last, and takes it off the list. */
    private static void opened(Activity from, Class<?> cls) throws Exception {
        waitUntil(() -> {
            Intent last = shadowOf(from).peekNextStartedActivity();
            return last != null && last.getComponent() != null && cls.getName().equals(last.getComponent().getClassName());
        });
        // Consumes the matched intent so a later next or opened call on the same activity looks at
        // a newer one.
        shadowOf(from).getNextStartedActivity();
    }

    private RegisterActivity codeSent(RegisterActivity reg, String phone) throws Exception {
        type(reg, R.id.phone_et, phone);
        click(reg, R.id.authcode_tv);
        waitForToast("验证码发送成功");
        return reg;
    }

    /** After the code: the password, then the profile (avatar from the album, nickname, sex); answers the login screen opened. */
    private LoginActivity finishRegistration(RegisterActivity reg, String phone, String nickname, int sexId) throws Exception {
        // Reads the code the server sent for sign-up, e.g. under the key '13800000001:0' for
        // PHONE.
        type(reg, R.id.authcode_et, server.smsCodes.get(phone + ":0"));
        type(reg, R.id.pwd_et, "pw123456");
        click(reg, R.id.reg_btn);
        // Fails at once unless the register screen started the profile screen as its last
        // activity.
        DatumActivity datum = next(reg, DatumActivity.class);
        pickAvatar(datum);
        type(datum, R.id.username_et, nickname);
        click(datum, sexId);
        click(datum, R.id.confirm_btn);
        waitForToast("注册成功，请登录！");
        assertTrue(datum.isFinishing());
        return next(datum, LoginActivity.class);
    }

    /** Taps the avatar and the given row of its sheet. */
    private static void avatarSheet(DatumActivity datum, String row) {
        click(datum, R.id.avatar_iv);
        // The sheet's rows sit in the first child of the latest dialog's content view. Each row is
        // read as a TextView and clicked when its text matches, so a label that matches no row
        // clicks nothing.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (row.equals(((TextView) sheet.getChildAt(i)).getText().toString())) {
                click(sheet.getChildAt(i));
            }
        }
    }

    /** Taps the avatar, picks a picture from the album and returns it cropped, as the gallery and crop screens would. */
    private static void pickAvatar(DatumActivity datum) throws Exception {
        avatarSheet(datum, "从相册选择");
        Intent pick = shadowOf(datum).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(datum.getCacheDir(), "picked.png");
        // A real 640x480 PNG is written to the cache so the file URI handed back can be decoded by
        // the screen.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(datum).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The pick result must lead straight to a crop request on the same file URI.
        Intent crop = shadowOf(datum).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(file), crop.getData());
        // The crop result is a 320x320 scaled copy of that file, returned as a bitmap in the
        // 'data' extra.
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getPath()), 320, 320, true);
        shadowOf(datum).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    // The countdown on the code button too
    @Test
    public void registerWithProfileThenBackToLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.register_tv);
        RegisterActivity reg = codeSent(next(login, RegisterActivity.class), PHONE);
        TextView codeButton = reg.findViewById(R.id.authcode_tv);
        assertEquals("30秒", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());

        finishRegistration(reg, PHONE, "小明", R.id.woman_rb);
        // The server holds only this one user; the woman button is stored as sex '2', and the
        // avatar name must point to an uploaded file.
        BackendModel.User user = server.users.get(0);
        assertEquals(PHONE, user.phone);
        assertEquals("pw123456", user.password);
        assertEquals("小明", user.nickname);
        assertEquals("2", user.sex);
        assertNotNull(server.files.get(user.avatar));
    }

    @Test
    public void nicknameLongerThanSixIsRefused() throws Exception {
        // Starts the profile screen directly with the extras the register screen would pass, which
        // skips sign-up.
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("authcode", "123456").putExtra("pwd", "pw123456");
        DatumActivity datum = start(DatumActivity.class, intent);
        pickAvatar(datum);
        // Seven characters, one over the limit of six.
        type(datum, R.id.username_et, "一二三四五六七");
        click(datum, R.id.confirm_btn);
        // The refusal toast is read without waiting, so the screen must show it synchronously
        // within the click.
        assertEquals("姓名不能为空或字数大于6位!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.users.isEmpty());
        assertFalse(datum.isFinishing());
    }

    /** The camera needs no location grant, and its photo is found again when the screen was recreated meanwhile. */
    @Test
    public void cameraAvatarSurvivesTheScreenBeingRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Below target 30 the platform hands the photo's file to the media store first, which is not here
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 30;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatumActivity.class).putExtra("phone", PHONE);
        // Built through a controller rather than start so that the same screen can be recreated
        // later.
        ActivityController<DatumActivity> controller = Robolectric.buildActivity(DatumActivity.class, intent).setup();
        avatarSheet(controller.get(), "拍照");
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The file URI the camera was told to write to, kept so it can be compared after
        // recreation.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        controller.recreate();
        // Delivers the camera result, with request code 200, to the new instance, which must still
        // know the photo URI in order to start cropping it.
        shadowOf(controller.get()).callOnActivityResult(200, Activity.RESULT_OK, new Intent());
        assertEquals(photo, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getData());
    }

    // An unknown WeChat account registers, then the next WeChat sign-in logs straight in
    @Test
    public void weChatSignInRegistersThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.wechat_btn);
        // The WeChat sign-in answers asynchronously, so the test waits for any started activity
        // before checking which one it is.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // An unknown account reaches the register screen carrying its openid, and that openid must
        // end up on the new user.
        String openid = reg.getIntent().getStringExtra("openid");
        assertNotNull(openid);

        LoginActivity again = finishRegistration(codeSent(reg, PHONE), PHONE, "微信用户", R.id.man_rb);
        BackendModel.User user = server.users.get(0);
        assertEquals(openid, user.openid);
        assertEquals(1, user.channel);
        assertEquals("1", user.sex);

        // The same WeChat sign-in now matches the stored openid and goes straight to the main
        // screen.
        click(again, R.id.wechat_btn);
        opened(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(PHONE, UserManger.I().getUser().getPhone());
    }

    @Test
    public void logInOpensMainAndStoresUser() throws Exception {
        // Registered through the API, so this test exercises only the login screen.
        User.ResultBean made = register(PHONE, "pw123456", "小明", 1);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_et, PHONE);
        type(login, R.id.pwd_et, "pw123456");
        click(login, R.id.login_btn);
        opened(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(made.getId(), UserManger.I().getUser().getId());
        assertEquals("小明", UserManger.I().getUser().getNickname());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        register(PHONE, "pw123456", "小明", 1);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone_et, PHONE);
        type(login, R.id.pwd_et, "wrong999");
        click(login, R.id.login_btn);
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        // The test expects the user manager's id to stay 0, meaning no login was stored.
        assertEquals(0, UserManger.I().getUser().getId());
    }

    @Test
    public void resetPasswordWithCode() throws Exception {
        int id = register(PHONE, "pw123456", "小明", 1).getId();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.findpwd_tv);
        FindpwdActivity find = next(login, FindpwdActivity.class);
        type(find, R.id.phone_et, PHONE);
        click(find, R.id.authcode_tv);
        waitForToast("验证码发送成功");
        // Key suffix 1 is the reset purpose, unlike the 0 used for sign-up.
        type(find, R.id.authcode_et, server.smsCodes.get(PHONE + ":1"));
        type(find, R.id.pwd_et, "new54321");
        click(find, R.id.confirm_btn);
        waitForToast("密码修改成功");
        assertTrue(find.isFinishing());
        opened(find, LoginActivity.class);
        assertEquals("new54321", stored(id).password);
    }

    @Test
    public void resetWithWrongCodeChangesNothing() throws Exception {
        int id = register(PHONE, "pw123456", "小明", 1).getId();
        FindpwdActivity find = start(FindpwdActivity.class);
        type(find, R.id.phone_et, PHONE);
        click(find, R.id.authcode_tv);
        waitForToast("验证码发送成功");
        String code = server.smsCodes.get(PHONE + ":1");
        // Keeps the first five characters and swaps the sixth for a different digit: '482910'
        // becomes '482911' and '482915' becomes '482910'. This assumes a code of six characters.
        type(find, R.id.authcode_et, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        type(find, R.id.pwd_et, "new54321");
        click(find, R.id.confirm_btn);
        // No toast marks a refusal by the server, so settle waits for all requests to finish
        // before the test checks that nothing changed.
        settle();
        assertEquals("pw123456", stored(id).password);
        assertFalse(ShadowToast.showedToast("密码修改成功"));
        assertFalse(find.isFinishing());
    }

    @Test
    public void codeForEmptyPhoneIsNotSent() throws Exception {
        FindpwdActivity find = start(FindpwdActivity.class);
        click(find, R.id.authcode_tv);
        // An empty phone is refused on the spot, before any request is made, so the toast is read
        // without waiting.
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        settle();
        // smsCodes stays empty only if no code request reached the server.
        assertTrue(server.smsCodes.isEmpty());
    }

    @Test
    public void changePhoneWithCode() throws Exception {
        int id = loggedIn(PHONE, "小明").getId();
        AccountBindingActivity binding = start(AccountBindingActivity.class);
        click(binding, R.id.tvPhoneBind);
        AccountChangePhoneActivity change = next(binding, AccountChangePhoneActivity.class);
        type(change, R.id.edUserPhone, "13900000002");
        click(change, R.id.tvAuthCode);
        waitForToast("验证码发送成功");
        TextView codeButton = change.findViewById(R.id.tvAuthCode);
        // On this screen the countdown starts at 60 seconds, unlike the 30 seconds on the sign-up
        // screen.
        assertEquals("60秒", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // Suffix 2 is the phone-change purpose, and the code is keyed by the new number, not the
        // old one.
        type(change, R.id.edCode, server.smsCodes.get("13900000002:2"));
        click(change, R.id.tvSubmit);
        waitForToast("手机号更换成功！");
        assertEquals("13900000002", stored(id).phone);
    }

    @Test
    public void changePhoneWithoutCodeIsRefused() throws Exception {
        int id = loggedIn(PHONE, "小明").getId();
        AccountChangePhoneActivity change = start(AccountChangePhoneActivity.class);
        type(change, R.id.edUserPhone, "13900000002");
        click(change, R.id.tvSubmit);
        // Submitting without a code is refused on the screen before any request is made.
        assertEquals("请输入您收到的验证码....", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(PHONE, stored(id).phone);
    }

    /**
     * Types all three fields and submits without waiting, so callers can check either an immediate
     * refusal or a later reply.
     */
    private ChangePasswordActivity changePassword(String old, String fresh, String confirm) {
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.tvOldPassWord, old);
        type(change, R.id.tvNewPassWord, fresh);
        type(change, R.id.tvOKPassWord, confirm);
        click(change, R.id.tvSubmit);
        return change;
    }

    @Test
    public void changePasswordThenLogInAgain() throws Exception {
        int id = loggedIn(PHONE, "小明").getId();
        ChangePasswordActivity change = changePassword("pw123456", "new54321", "new54321");
        // The screen fills in the logged-in user's phone.
        assertEquals(PHONE, text(change, R.id.tvUserPhone));
        waitForToast("密码修改成功，请重新登录");
        opened(change, LoginActivity.class);
        assertTrue(change.isFinishing());
        assertEquals("new54321", stored(id).password);
    }

    @Test
    public void differingNewPasswordsAreRefused() throws Exception {
        int id = loggedIn(PHONE, "小明").getId();
        ChangePasswordActivity change = changePassword("pw123456", "new54321", "new54322");
        // The mismatch is caught before any request is made, so the toast is checked at once.
        assertEquals("两次输入的密码不一致...", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("pw123456", stored(id).password);
        assertFalse(change.isFinishing());
    }
}
