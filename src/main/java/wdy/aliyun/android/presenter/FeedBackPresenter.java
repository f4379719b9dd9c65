/*
 * Sends user feedback with one picture. upload(photo, 0) yields the stored picture's name, and
 * flatMap chains that name into the feedback call, so the feedback goes out only after the upload
 * has emitted a name. If either step fails, the chain ends in onError, which logs and tells the
 * view.
 */
package wdy.aliyun.android.presenter;

import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.view.FeedBackView;

/**
 * Presenter for feedback: the picture is uploaded first, then the feedback is sent with its name.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void postPhoto(final int userID, Bitmap photo, final String userName, final String title, final String content) {
        upload(photo, 0)
                .flatMap(new Func1<String, Observable<BaseEntity>>() {
                    @Override
                    public Observable<BaseEntity> call(String picName) {
                        // This call is subscribed when the upload emits, on the thread the upload
                        // answered on, and its answer goes to the view whatever its code.
                        return officeApi.feedback(userID, userName, title, content, picName);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        getView().success(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        getView().onErr();
                    }
                });
    }
}
