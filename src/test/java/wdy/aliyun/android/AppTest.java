package wdy.aliyun.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.api.OfficeApi;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.backend.BackendModel;
import wdy.aliyun.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh backend stand-in on the port the app's base_url names, and helpers that
 * drive screens and wait for the replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click debounce is one static switch; a test that ended before it was reset
        // would swallow the next test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected static OfficeApi api() {
        return ApiFactory.getInstance().getApiSingleton();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks, then lets the click's debounce reset run. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    /**
     * Registers a user through the API, with the SMS code the stand-in sent and an avatar, as the
     * sign-up screen always sends one.
     */
    protected User.ResultBean register(String phone, String password, String nickname, int sex) {
        api().authCode(json("{\"phoneNumber\":\"" + phone + "\",\"type\":0}")).toBlocking().first();
        api().register("a.png", nickname, password, phone, sex, server.smsCodes.get(phone + ":0")).toBlocking().first();
        return api().login(phone, password).toBlocking().first().getResult();
    }

    /** Drops the account from the stand-in, which then refuses its wallet as it does any unknown user's. */
    protected void forget(User.ResultBean user) {
        synchronized (server) {
            server.users.removeIf(u -> u.id == user.getId());
        }
    }

    /** Registers a user and stores them as the logged-in one. */
    protected User.ResultBean loggedIn(String phone, String nickname) {
        User.ResultBean user = register(phone, "pw123456", nickname, 1);
        UserManger.I().setUser(user);
        return user;
    }

    /** Publishes a post for the user and answers its id. */
    protected String publish(User.ResultBean author, String title, float price, int skillId, int videotype) {
        api().publish(author.getId(), price, skillId, "高考美术", title, "video.mp4", "cover.jpg", videotype).toBlocking().first();
        return server.posts.get(server.posts.size() - 1).id;
    }

    /** Places a WeChat top-up and completes it as the payment service would: code among the tests alone. */
    protected void topUp(int userId, double amount) {
        api().getPayOrder(userId, amount, 1, "0", "充值", 3).toBlocking().first();
        synchronized (server) {
            BackendModel.Order order = server.orders.get(server.orders.size() - 1);
            order.paid = true;
            for (BackendModel.User user : server.users) {
                if (user.id == userId) {
                    user.banlance += amount;
                    user.availablebalance += amount;
                }
            }
        }
    }

    protected BackendModel.User stored(int userId) {
        for (BackendModel.User user : server.users) {
            if (user.id == userId) {
                return user;
            }
        }
        return null;
    }
}
