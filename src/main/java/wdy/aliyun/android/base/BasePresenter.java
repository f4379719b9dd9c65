/*
 * Base for presenters that hold one view and reach the backend through the shared OfficeApi. A
 * screen calls attachView, and the presenter then reports back through getView. detachView swaps
 * the view for a proxy whose methods return null, so callers of getView need no null check once a
 * non-null view was attached. upload waits until subscription to compress the bitmap and make the
 * multipart call, then maps the reply to the stored name.
 */
package wdy.aliyun.android.base;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.api.OfficeApi;
import wdy.aliyun.android.model.entity.UploadBean;

public abstract class BasePresenter<V extends IView> {

    /**
     * Every presenter shares the one OfficeApi instance that ApiFactory builds on first use.
     */
    protected OfficeApi officeApi = ApiFactory.getInstance().getApiSingleton();
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Replies can still arrive after the screen is gone; from now on they reach a view that does
     * nothing.
     */
    @SuppressWarnings("unchecked")
    public void detachView() {
        if (mView == null) {
            return;
        }
        // getInterfaces lists only the interfaces a class declares itself, so the loop also walks
        // each superclass. Without it, a view whose base class implements V would get a proxy that
        // is not a V. The LinkedHashSet drops repeats, which Proxy.newProxyInstance rejects.
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = mView.getClass(); c != null; c = c.getSuperclass()) {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        mView = (V) Proxy.newProxyInstance(getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Returning null fits void methods, but a view method returning a primitive would
                // throw NullPointerException when called through the proxy.
                return null;
            }
        });
    }

    public V getView() {
        return mView;
    }

    /**
     * Uploads the picture as a JPEG and emits the name the server stored it under. Nothing runs
     * until subscription, so the caller's subscribeOn decides the thread.
     */
    protected Observable<String> upload(final Bitmap bitmap, int type) {
        return Observable.defer(new Func0<Observable<UploadBean>>() {
            @Override
            public Observable<UploadBean> call() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 90 out of 100; the whole JPEG is held in memory as bytes before sending.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
                // Sends one multipart part named "file" with a fixed file name; the name the
                // server stores it under comes back in UploadBean.
                return officeApi.upload(MultipartBody.Part.createFormData("file", "picture.jpg", body));
            }
        }).map(new Func1<UploadBean, String>() {
            @Override
            public String call(UploadBean result) {
                return result.getResult();
            }
        });
    }
}
