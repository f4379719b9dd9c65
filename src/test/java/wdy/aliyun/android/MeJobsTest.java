/*
 * Tests the own-profile area: the 我 tab's login gate and the profile's works, courses and
 * collection tabs, editing the profile with pickers, labels and a located city, feedback and
 * real-name certification with camera photos and their input checks, and the report screen reached
 * from another user's profile. Tests log in through the AppTest helpers, drive screens by taps and
 * typed text, and check toasts, whether the screen finishes, and what the backend stored in users,
 * feedbacks, certifications and files. The static helpers at the end are package-visible for the
 * other job tests, and answer and pick idle the main looper so that posted work runs before the
 * caller asserts.
 */
package wdy.aliyun.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.ui.activity.FeedBackActivity;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.MainActivity;
import wdy.aliyun.android.ui.activity.MeActivity;
import wdy.aliyun.android.ui.activity.MeDataUpdateActivity;
import wdy.aliyun.android.ui.activity.NameCertificationActivity;
import wdy.aliyun.android.ui.activity.PersonalCenterActivity;
import wdy.aliyun.android.ui.activity.SetUpActivity;
import wdy.aliyun.android.ui.activity.ToReportActivity;
import wdy.aliyun.backend.BackendModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile, editing it, feedback, real-name certification and the report screen, with the
 * input check of each form.
 */
public class MeJobsTest extends AppTest {

    /** The platform geocoder as a phone online answers it: every fix lies in 杭州市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Reporting the geocoder as present keeps the app from skipping the lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Latitude, longitude and maxResults are ignored: any fix answers one Address whose
            // locality is 杭州市.
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void meTabOpensLoginThenOwnProfileWithWorksCoursesAndCollection() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvTabMe);
        // Logged out, the 我 tab opens login instead of the profile.
        next(main, LoginActivity.class);

        User.ResultBean me = loggedIn("13800000001", "小明");
        User.ResultBean other = register("13800000002", "pw123456", "小红", 2);
        publish(me, "我的作品", 0, 1, 1);
        // A course: price 1.8 and 2 as the last argument; it shows only under tab 1, where its
        // price reads 1.8美术火币.
        publish(me, "我的课程", 1.8f, 1, 2);
        String collected = publish(other, "收藏的作品", 0, 1, 1);
        api().postVideoCollect(collected, me.getId(), 1).toBlocking().first();
        click(main, R.id.tvTabMe);
        MeActivity profile = next(main, MeActivity.class);
        assertEquals("小明", text(profile, R.id.nickname_tv));
        assertEquals("账号：" + me.getId(), text(profile, R.id.account_tv));

        // One grid serves all three tabs and each tab change replaces its data, so each wait is
        // for the single item of the new kind.
        RecyclerView grid = profile.findViewById(R.id.courses_rv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("我的作品", ((MeWorksBean.ResultBean) data(grid).get(0)).getTitle());
        TabLayout tabs = profile.findViewById(R.id.tabWallet);
        tabs.getTabAt(1).select();
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("我的课程", text(row(grid, 0), R.id.tvVideoName));
        assertEquals("1.8美术火币", text(row(grid, 0), R.id.tvIsMoney));
        tabs.getTabAt(2).select();
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(collected, ((CollectionVideoBean.ResultBean) data(grid).get(0)).getId());
        // Back on the screen, the collection tab shows what was collected meanwhile
        api().postVideoCollect(publish(other, "又一个", 0, 1, 1), me.getId(), 1).toBlocking().first();
        // Pausing and then resuming makes the collection tab reload, so it shows two items,
        // including the one collected while the screen was open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(profile);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void editProfileSavesNicknamePickersLabelsAndCity() throws Exception {
        User.ResultBean me = loggedIn("13800000003", "旧名字");
        // A GPS fix set as the last known location; with CityGeocoder any fix resolves to 杭州市.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MeActivity profile = start(MeActivity.class);
        click(profile, R.id.avatar_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvEditorData));
        MeDataUpdateActivity edit = next(profile, MeDataUpdateActivity.class);
        RecyclerView labels = edit.findViewById(R.id.rvFocus);
        // The city lands in a field only; the fix comes from the location stand-in's own thread.
        waitUntil(() -> text(edit, R.id.edNickName).equals("旧名字") && labels.getAdapter().getItemCount() == 9
                && "杭州市".equals(field(edit, "selectCity")));

        type(edit, R.id.edNickName, "新名字");
        click(edit, R.id.tvSex);
        // Picker index 1 shows 女 and is stored as "2"; index 7 shows 25 and is stored as "25".
        pick(1);
        click(edit, R.id.tvAge);
        pick(7);
        assertEquals("女", text(edit, R.id.tvSex));
        assertEquals("25", text(edit, R.id.tvAge));
        // Label rows 0 and 6 are stored as the skill ids "1,7".
        click(row(labels, 0).findViewById(R.id.tvLabel));
        click(row(labels, 6).findViewById(R.id.tvLabel));
        // A save with valid input toasts success, finishes the screen and writes nickname, sex,
        // age, skills and city to the stored user.
        click(edit, R.id.butSave);
        waitForToast("个人信息修改成功！");
        assertTrue(edit.isFinishing());
        BackendModel.User stored = stored(me.getId());
        assertEquals("新名字", stored.nickname);
        assertEquals("2", stored.sex);
        assertEquals("25", stored.age);
        assertEquals("1,7", stored.skillids);
        assertEquals("杭州市", stored.city);
    }

    @Test
    public void editProfileRefusesAnEmptyNickname() throws Exception {
        User.ResultBean me = loggedIn("13800000004", "小明");
        MeDataUpdateActivity edit = start(MeDataUpdateActivity.class);
        waitUntil(() -> text(edit, R.id.edNickName).equals("小明"));
        // A single space counts as an empty nickname: saving toasts a refusal, the screen stays
        // open and the stored nickname is unchanged.
        type(edit, R.id.edNickName, " ");
        click(edit, R.id.butSave);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("小明", stored(me.getId()).nickname);
    }

    @Test
    public void feedbackWithCameraPhotoIsStored() throws Exception {
        User.ResultBean me = loggedIn("13800000005", "小明");
        FeedBackActivity feedback = fromSettings(R.id.tvFeedBack, FeedBackActivity.class);
        // The photo is taken before the text is typed, and the stored picture value must be a key
        // among the backend's files.
        takePhoto(feedback, R.id.imgAddPhoto);
        type(feedback, R.id.edTitle, "播放卡顿");
        type(feedback, R.id.edContent, "视频加载太慢");
        click(feedback, R.id.tvRightFont);
        waitForToast("反馈成功！");
        assertTrue(feedback.isFinishing());
        Map<String, String> stored = server.feedbacks.get(0);
        assertEquals(String.valueOf(me.getId()), stored.get("userID"));
        assertEquals("小明", stored.get("userName"));
        assertEquals("播放卡顿", stored.get("title"));
        assertEquals("视频加载太慢", stored.get("content"));
        assertTrue(server.files.containsKey(stored.get("picture")));
    }

    @Test
    public void feedbackWithoutPhotoIsRefused() throws Exception {
        loggedIn("13800000006", "小明");
        // Opened directly with no photo, the submit is refused with a toast and nothing is stored.
        FeedBackActivity feedback = start(FeedBackActivity.class);
        type(feedback, R.id.edTitle, "播放卡顿");
        type(feedback, R.id.edContent, "视频加载太慢");
        click(feedback, R.id.tvRightFont);
        assertEquals("请添加图片...", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks.isEmpty());
    }

    @Test
    public void certificationUploadsThreePhotosAndIsStored() throws Exception {
        User.ResultBean me = loggedIn("13800000007", "小明");
        NameCertificationActivity form = fromSettings(R.id.tvNameCertification, NameCertificationActivity.class);
        int[] slots = {R.id.llPositive, R.id.llReverse, R.id.llHandheld};
        String[] urls = {"strImgPositive", "strImgReverse", "strImgHandheld"};
        // Each reply fills the slot its photo was taken for, even when the next slot is picked first
        for (int i = 0; i < 3; i++) {
            takePhoto(form, slots[i]);
        }
        for (String url : urls) {
            // Each slot's URL field fills when its upload reply arrives, and all three are awaited
            // before submitting.
            waitUntil(() -> field(form, url) != null);
        }
        type(form, R.id.edName, "张三");
        type(form, R.id.edIdCard, "330102199001011234");
        click(form, R.id.tvSubmit);
        waitForToast("资料已提交，请耐心等待审核...");
        assertTrue(form.isFinishing());
        Map<String, String> stored = server.certifications.get(0);
        assertEquals(String.valueOf(me.getId()), stored.get("userID"));
        assertEquals("张三", stored.get("realName"));
        assertEquals("330102199001011234", stored.get("idCardNo"));
        for (String key : new String[]{"frontUrl", "backUrl", "handheldUrl"}) {
            assertTrue(server.files.containsKey(stored.get(key)));
        }
        // Distinct URLs show that each reply went to its own slot.
        assertNotEquals(stored.get("frontUrl"), stored.get("backUrl"));
        assertNotEquals(stored.get("backUrl"), stored.get("handheldUrl"));
    }

    @Test
    public void certificationWithoutFrontPhotoIsRefused() throws Exception {
        loggedIn("13800000008", "小明");
        NameCertificationActivity form = start(NameCertificationActivity.class);
        type(form, R.id.edName, "张三");
        type(form, R.id.edIdCard, "330102199001011234");
        click(form, R.id.tvSubmit);
        // With no photos at all, the front photo's message is the toast that shows.
        assertEquals("请上传个人身份证正面照...", ShadowToast.getTextOfLatestToast());
        assertTrue(server.certifications.isEmpty());
    }

    @Test
    public void reportOpensFromAProfilesMoreMenu() throws Exception {
        loggedIn("13800000009", "小明");
        User.ResultBean other = register("13800000010", "pw123456", "小红", 2);
        PersonalCenterActivity profile = start(PersonalCenterActivity.class, new Intent().putExtra("userID", other.getId()));
        // imgRight opens a more sheet; its tvToReport entry opens the report screen, titled 举报.
        click(profile, R.id.imgRight);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvToReport));
        ToReportActivity report = next(profile, ToReportActivity.class);
        assertEquals("举报", text(report, R.id.tvTitle));
    }

    private static <T extends Activity> T fromSettings(int row, Class<T> cls) {
        // Reaches the screen through its row in settings, so that row's navigation is tested as
        // well.
        SetUpActivity settings = start(SetUpActivity.class);
        click(settings, row);
        return next(settings, cls);
    }

    /** Taps a photo slot and 拍照 in its sheet; the camera answers with its small picture in "data". */
    private static void takePhoto(Activity activity, int slot) {
        // Camera and storage permissions are granted first, so the app need not ask for them
        // before the sheet opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, slot);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto));
        // The reply to request code 612 carries a 48 by 32 bitmap under "data", the small picture
        // the doc comment names.
        answer(activity, 612, new Intent().putExtra("data", Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)));
    }

    // ---- shared with the other job tests ----

    /** Answers the activity's last request for a result, as the camera, album or crop app does. */
    static void answer(Activity activity, int requestCode, Intent result) {
        // Takes the next recorded start-for-result and checks its request code, so a different
        // request fails here. The result is delivered as RESULT_OK, and the main looper is idled
        // so work the screen posts from it runs before the caller asserts.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the latest list dialog (the pickers and the publish menu). */
    static void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // performItemClick with a null view, and position and id both equal to which, fires the
        // dialog's item listener; idling then runs what that listener posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text in the latest dialog (the sheets build their rows in code). */
    static void clickText(String text) {
        // Searches the whole window view tree of the latest dialog, because the sheet rows have no
        // ids to look up.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static View find(View view, String text) {
        // Depth-first, checking a view's own text before its children in order, so the first match
        // in that order wins; null when no TextView's text equals the given text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at this position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // Measured and laid out at exactly 1080 by 4000 so the rows of these short grids bind; a
        // row that is not laid out has no holder and throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<?> data(RecyclerView list) {
        // Elements stay untyped because the grid's item type changes with the tab; callers cast
        // each row, e.g. to MeWorksBean or CollectionVideoBean rows.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A screen's private state, for waiting on replies that show nothing. */
    static Object field(Object target, String name) throws Exception {
        // Reads only fields declared on the object's own class; an inherited field is not found
        // and throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
