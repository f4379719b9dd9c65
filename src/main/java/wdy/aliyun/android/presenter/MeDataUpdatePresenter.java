/*
 * Backs the profile edit screen: it loads the skill labels and the current user record, and saves
 * the edited fields either with an existing avatar name or after uploading a new avatar bitmap.
 * postPhoto chains upload into updateUserInfo with flatMap, so the update goes out only after the
 * upload has emitted a picture name, and it reports through successPostPhoto. postUserInfo sends
 * the avatar string it is given straight away and reports through success. Both saves send the
 * same ten fields in the same order, and every error is only logged.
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
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.view.MeDataUpdateView;

/**
 * Presenter for editing the own profile. With a new avatar, the picture is uploaded first and the
 * user is updated with its name.
 */
public class MeDataUpdatePresenter extends BasePresenter<MeDataUpdateView> {

    /**
     * This is the same label request as IssuePresenter.getLabel, reported to this screen's view.
     */
    public void getLabel() {
        officeApi.skillsList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SkillNameEntity>() {
                    @Override
                    public void onNext(SkillNameEntity result) {
                        super.onNext(result);
                        getView().successLabel(result.getResult());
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
                        // The view reads the fields at once, so only a real result is passed on.
                        if (user.getResult() != null) {
                            getView().successUserInfo(user.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * Used when there is a new avatar bitmap. The other fields are captured as final so the
     * flatMap callback can send them once the upload is done.
     */
    public void postPhoto(Bitmap avatar, final int userID, final String nickName, final String sex, final String age, final String career,
                          final String wxid, final String introduce, final String skillids, final String city) {
        upload(avatar, 0)
                .flatMap(new Func1<String, Observable<BaseEntity>>() {
                    @Override
                    public Observable<BaseEntity> call(String picName) {
                        // picName takes the place of the avatar argument that postUserInfo
                        // receives, second after the user id.
                        return officeApi.updateUserInfo(userID, picName, nickName, sex, age, career, wxid, introduce, skillids, city);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        // The whole answer goes to the view, which reads its code. A failed upload
                        // or update never reaches the view.
                        getView().successPostPhoto(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * Used when no new bitmap is to be uploaded; avatar is sent exactly as given.
     */
    public void postUserInfo(int userID, String avatar, String nickName, String sex, String age, String career,
                             String wxid, String introduce, String skillids, String city) {
        officeApi.updateUserInfo(userID, avatar, nickName, sex, age, career, wxid, introduce, skillids, city)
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
                    }
                });
    }
}
