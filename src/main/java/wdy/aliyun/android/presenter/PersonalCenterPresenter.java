/*
 * Loads the data shown on a personal-center screen and sends its follow and payment actions, with
 * one officeApi call per method. Each method runs its request on the RxJava io scheduler and gets
 * the reply on the Android main thread. A SimpleObserver then hands the payload to the matching
 * PersonalCenterView callback. Failures are only logged, so the view gets no callback and keeps
 * what it last showed. The methods share no state beyond the inherited officeApi and view, so they
 * can be called in any order.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.FansBean;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.LookWxChatID;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.view.PersonalCenterView;

/**
 * Presenter bound to a PersonalCenterView. getView() is read only when a response arrives, not
 * when the request starts.
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {
    public void getWorks(int userID, int type) {
        // subscribeOn moves the network call onto the io pool. observeOn brings onNext and onError
        // back to the main thread, so the view can be touched directly.
        officeApi.meWorks(userID, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWorksBean>() {
                    @Override
                    public void onNext(MeWorksBean meWorksBean) {
                        // SimpleObserver's own onNext runs first, as in every callback in these
                        // presenters.
                        super.onNext(meWorksBean);
                        // A null or empty list skips the view call. For example, a reply with zero
                        // works leaves the previously shown list in place instead of clearing it.
                        if (meWorksBean.getResult() != null && meWorksBean.getResult().size() > 0) {
                            getView().successWorks(meWorksBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The view receives no callback on failure.
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * Same request as getWorks(userID, 2); only the callback differs, so the list lands in
     * successTutorial instead of successWorks.
     */
    public void getTutorial(int userID) {
        officeApi.meWorks(userID, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWorksBean>() {
                    @Override
                    public void onNext(MeWorksBean meWorksBean) {
                        super.onNext(meWorksBean);
                        if (meWorksBean.getResult() != null && meWorksBean.getResult().size() > 0) {
                            getView().successTutorial(meWorksBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getCollection(int userID) {
        // Every argument after userID is fixed, so every call asks for the same slice of that
        // user's collection.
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

    public void getFans(int userID) {
        officeApi.getFans(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FansBean>() {
                    @Override
                    public void onNext(FansBean fansBean) {
                        super.onNext(fansBean);
                        // Unlike the list loaders, this has no null check. The whole FansBean is
                        // passed on, whatever its result holds.
                        getView().successFans(fansBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getIsFocus(int followerID, int focusmanID) {
        officeApi.getIsFocus(followerID, focusmanID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FocusBean>() {
                    @Override
                    public void onNext(FocusBean focusBean) {
                        super.onNext(focusBean);
                        // The FocusBean reaches the view unchanged. Reading the follow state from
                        // it is left to the view.
                        getView().successIsFocus(focusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getIslookWX(int observerid, int observableid) {
        officeApi.getIslookWX(observerid, observableid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LookWxChatID>() {
                    @Override
                    public void onNext(LookWxChatID lookWxChatID) {
                        super.onNext(lookWxChatID);
                        // The whole reply is forwarded, so the view decides what to show from it.
                        getView().successWxChatID(lookWxChatID);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getAddFocus(int followerID, int focusmanID, int type) {
        // Both ids are sent as strings (12 becomes "12"), while type stays an int. The BaseEntity
        // reply is passed on whole, so the view must read any status from it.
        officeApi.getAddFocus(String.valueOf(followerID), String.valueOf(focusmanID), type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        getView().successAddFocus(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getWalletMoney(int userID) {
        officeApi.meWalletMoney(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWalletBean>() {
                    @Override
                    public void onNext(MeWalletBean meWalletBean) {
                        super.onNext(meWalletBean);
                        // Only a null result is filtered out. Any non-null wallet result reaches
                        // the view as is.
                        if (meWalletBean.getResult() != null) {
                            getView().successWallet(meWalletBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getOrder(int userID, Double amountMoney, int payTypeID, String additionlID, String body, int buyType) {
        // amountMoney is a boxed Double handed to getPayOrder unchanged. The returned OrderBean
        // goes to successOeder whole, for the view to act on.
        officeApi.getPayOrder(userID, amountMoney, payTypeID, additionlID, body, buyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderBean>() {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        super.onNext(orderBean);
                        getView().successOeder(orderBean);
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
                        // getResult() is forwarded without a null check, so the view can receive
                        // null.
                        getView().successUserInfo(user.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getPayVideosList(int userID) {
        officeApi.getPayVideosList(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayVideosBean>() {
                    @Override
                    public void onNext(PayVideosBean payVideosBean) {
                        super.onNext(payVideosBean);
                        // Only null is dropped; an empty list still reaches successPayViseo.
                        if (payVideosBean.getResult() != null) {
                            getView().successPayViseo(payVideosBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
