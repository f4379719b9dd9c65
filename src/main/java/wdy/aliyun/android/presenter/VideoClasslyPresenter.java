/*
 * Fetches one page of videos for a skill id and hands a non-null result to VideoClasslyView, with
 * the request on the IO pool and the callbacks on the Android main thread. It is the same request
 * and null guard as getVideoClassly in VideoClasslyActivityPresenter, but for a different view
 * type.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.view.VideoClasslyView;

public class VideoClasslyPresenter  extends BasePresenter<VideoClasslyView> {

    public void getVideoClassly(String skillid, int size, int page) {
        officeApi.getVideoClassly(skillid, size, page).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoClasslyBean>(){
                       @Override
                       public void onNext(VideoClasslyBean classlyBean) {
                           super.onNext(classlyBean);
                           // A null result is dropped without telling the view.
                           if (classlyBean.getResult() != null){
                               getView().success(classlyBean.getResult());
                           }
                       }
                       @Override
                       public void onError(Throwable e) {
                           // Here the error is logged before onErr, the reverse of the order in
                           // the activity presenter.
                           Logger.e(e.getMessage());
                           getView().onErr();
                       }
           });
    }
}
