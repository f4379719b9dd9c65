/*
 * Loads the data of the user's own profile: the works of a given type, the collected videos and
 * the user record, each through officeApi with the network work on the io scheduler and the
 * results on the main thread. The two list calls pass a result on only when it holds at least one
 * item, so an empty answer leaves the view untouched. Every error is only logged.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.view.MeResultView;

/**
 * Presenter for the own profile screen: works, courses, collection and the user's data.
 */
public class MeActivityPresenter extends BasePresenter<MeResultView> {

    /**
     * type is passed through unchanged and selects which works the server lists.
     */
    public void getWorks(int userID, int type) {
        officeApi.meWorks(userID, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWorksBean>() {
                    @Override
                    public void onNext(MeWorksBean meWorksBean) {
                        super.onNext(meWorksBean);
                        // A null or empty list is dropped, as in PersonalCenterPresenter.
                        if (meWorksBean.getResult() != null && meWorksBean.getResult().size() > 0) {
                            getView().successWorks(meWorksBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getCollection(int userID) {
        // The three numbers after the user id are fixed here and not chosen by the caller.
        officeApi.meCollection(userID, 2, 9, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CollectionVideoBean>() {
                    @Override
                    public void onNext(CollectionVideoBean collectionVideoBean) {
                        super.onNext(collectionVideoBean);
                        if (collectionVideoBean.getResult() != null && collectionVideoBean.getResult().size() > 0) {
                            getView().successCollection(collectionVideoBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getUserInfo(int userID) {
        officeApi.getUserInfo(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        // The result is passed on without a null check, so the view receives it
                        // even when it is null.
                        getView().successUserInfo(user.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
