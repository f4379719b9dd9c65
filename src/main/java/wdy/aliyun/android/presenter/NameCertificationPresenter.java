/*
 * Handles the real-name check in two stages. First each ID photo is uploaded on its own, and its
 * stored name comes back to the view with the slot it belongs to. Then postInfo takes the three
 * names back from the caller and sends them with the real name and the ID number. Network work
 * runs on io and callbacks on the main thread, and every error is only logged.
 */
package wdy.aliyun.android.presenter;

import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.view.NameCertificationView;

/**
 * Presenter for the real-name check: each ID photo is uploaded on its own, then the data is sent
 * with the three picture names.
 */
public class NameCertificationPresenter extends BasePresenter<NameCertificationView> {

    /**
     * slot is returned unchanged with the name, so the view can tell the front, back and handheld
     * uploads apart even when they finish out of order.
     */
    public void postPhoto(Bitmap photo, final int slot) {
        upload(photo, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(String name) {
                        super.onNext(name);
                        getView().success(name, slot);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void postInfo(int userID, String realName, String idCardNo, String frontUrl, String backUrl, String handheldUrl) {
        officeApi.certification(userID, realName, idCardNo, frontUrl, backUrl, handheldUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        // The whole answer goes to the view, which reads its code itself.
                        getView().submitSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
