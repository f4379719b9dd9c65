/*
 * Backs a video playback screen with four independent server calls: tutorials for a user, setting
 * a video's collected state, checking whether one user follows another, and adding a follow. Each
 * builds a request on officeApi, subscribes on the Schedulers.io() pool, observes on the Android
 * main thread and reports to the attached VideosPlayView from onNext. No state is kept between
 * calls, so results arrive in whatever order the server answers.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.view.VideosPlayView;

public class VideosPlayPresenter  extends BasePresenter<VideosPlayView> {


    /**
     * 视频相关教程
     * @param userID
     */
    public void getTutorial(int userID) {

        // The second argument is fixed at 2 for every tutorial request; only userID varies.
        officeApi.meWorks(userID, 2).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWorksBean>(){
                       @Override
                       public void onNext(MeWorksBean meWorksBean) {
                           super.onNext(meWorksBean);
                           // Both a null and an empty list are skipped, so successTutorial only
                           // ever receives at least one item.
                           if (meWorksBean.getResult() != null  && meWorksBean.getResult().size() > 0){
                               getView().successTutorial(meWorksBean.getResult());
                           }
                       }
                       @Override
                       public void onError(Throwable e) {
                           Logger.e(e.getMessage());
                       }
           });
    }

    /**
     * 添加收藏和取消收藏
     * @param videoID
     * @param userID
     * @param isCollected
     */
    public void postVideoCollect(String videoID, int userID, int isCollected) {
        // isCollected is forwarded as given, so the caller chooses the new state; this method does
        // not flip it.
        officeApi.postVideoCollect(videoID, userID, isCollected).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>(){
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                         // The raw BaseEntity is passed on unchecked; the view reads its status
                         // itself.
                         getView().success(baseEntity);

                    }
                    @Override
                    public void onError(Throwable e) {

                        Logger.e(e.getMessage());
                        // Only the collect request reports failure to the view; the other three
                        // methods here just log.
                        getView().onErr();

                    }
                });

    }

    /**
     * 是否关注
     * @param followerID
     * @param focusmanID
     */
    public void getIsFocus(int followerID, int focusmanID){
        officeApi.getIsFocus(followerID, focusmanID).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FocusBean>(){
                    @Override
                    public void onNext(FocusBean focusBean) {
                        super.onNext(focusBean);
                         // successIsFocus gets the FocusBean without any check on its contents.
                         getView().successIsFocus(focusBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }

        });
    }

    /**
     * 添加关注
     * @param followerID
     * @param focusmanID
     * @param type
     */
    public void getAddFocus(int followerID, int focusmanID, int type) {

        // The ids go out as strings, for example 42 becomes "42", while type stays an int.
        officeApi.getAddFocus(String.valueOf(followerID), String.valueOf(focusmanID), type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>(){
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        super.onNext(baseEntity);
                        getView().successAddFocus(baseEntity);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failure is logged only, so the view's follow state is left as it was.
                        Logger.e(e.getMessage());

                    }
        });


    }
}
