/*
 * Sends a password change for a user through officeApi and hands the answer back to
 * ChangePasswordView, whose success or onErr is called depending on whether an answer arrived or
 * the call failed.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.view.ChangePasswordView;

/**
 * Presenter for changing the password. The view reads the code of the answer itself.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public void changePassword(int userID, String oldPwd, String newPwd) {
        // subscribeOn moves the request onto the io scheduler, and observeOn brings onNext and
        // onError back to the Android main thread, so both may touch the view.
        officeApi.changePassword(userID, oldPwd, newPwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        // The view gets the whole answer and checks its code itself, so a refusal
                        // from the server arrives here and not in onError.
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
