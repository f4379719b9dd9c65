/*
 * Asks officeApi for people near a given position, sending the current user's id from UserManger
 * together with the longitude, the latitude, index and sex. A call without a position returns at
 * once. The result list goes to the view on the main thread, and errors are only logged.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.NearFriendsBean;
import wdy.aliyun.android.view.NearFriendsResultView;

/**
 * Presenter for the people nearby. The user's own position goes along with the question.
 */
public class NearFriendsPresenter extends BasePresenter<NearFriendsResultView> {

    public void getNearFriends(String longitude, String latitude, String index, int sex) {
        // Before the first location fix there is no position to ask with.
        if (longitude == null || latitude == null) {
            return;
        }
        // Only null is rejected above; empty strings pass and are sent as they are.
        officeApi.nearFriends(UserManger.I().getUser().getId(), longitude, latitude, index, sex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<NearFriendsBean>() {
                    @Override
                    public void onNext(NearFriendsBean result) {
                        super.onNext(result);
                        // The list goes to the view without a check for null or empty.
                        getView().success(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
