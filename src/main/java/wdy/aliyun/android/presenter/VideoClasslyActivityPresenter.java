/*
 * Loads data for a video category screen and hands it to the view: skill labels, a paged video
 * list for one skill, the user's wallet balance, the videos the user already bought, and a pay
 * order. Every method follows the same path: it builds a request on officeApi, runs it on the
 * Schedulers.io() pool, switches to the Android main thread with observeOn, then calls the view
 * from onNext. The methods keep no state of their own besides the view attached through
 * BasePresenter. Each response reaches the view only through its own callback, so replies can
 * arrive in any order.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.view.VideoClasslyActivityView;

public class VideoClasslyActivityPresenter  extends BasePresenter<VideoClasslyActivityView> {

    /**
     * 行业标签
     *
     */
    public void getLabel(){

        // subscribeOn puts the network work on the IO pool and observeOn moves the callbacks to
        // the main thread, which is why onNext may touch the view directly.
        officeApi.skillsList().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SkillNameEntity>(){
                       @Override
                       public void onNext(SkillNameEntity result) {
                           // SimpleObserver's own onNext runs first, then the label list goes to
                           // the view without a null check on the result.
                           super.onNext(result);
                           getView().successLabel(result.getResult());
                       }
                       @Override
                       public void onError(Throwable e) {

                           // A failed label request is only logged; the view gets no error
                           // callback, so it keeps whatever labels it already shows.
                           Logger.e(e.getMessage());

                       }
           });
    }

    /**
     * 视频分类列表
     * @param skillid
     * @param size
     * @param page
     */
    public void getVideoClassly(String skillid, int size, int page) {

        // size and page are passed straight through; this presenter does no page arithmetic of its
        // own.
        officeApi.getVideoClassly(skillid, size, page).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoClasslyBean>(){
                       @Override
                       public void onNext(VideoClasslyBean classlyBean) {
                           super.onNext(classlyBean);
                         // A response whose result is null is dropped: neither success nor onErr
                         // is called for it.
                         if (classlyBean.getResult() != null){
                             getView().success(classlyBean.getResult());
                         }
                       }
                       @Override
                       public void onError(Throwable e) {
                           // Unlike the other failures in this class, a failed list load is
                           // reported to the view through onErr, before the message is logged.
                           getView().onErr();
                           Logger.e(e.getMessage());
                       }
           });
    }

    /**
     * 钱包
     * @param userID
     */
    public void getWalletMoney(int userID){
        officeApi.meWalletMoney(userID).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWalletBean>(){
                    @Override
                    public void onNext(MeWalletBean meWalletBean) {
                        super.onNext(meWalletBean);
                        // Same null guard as the list load: a missing result means successWallet
                        // is never called.
                        if (meWalletBean.getResult() != null){
                            getView().successWallet(meWalletBean.getResult());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged, so the view keeps its previous balance.
                        Logger.e(e.getMessage());
                    }
        });
    }

    /**
     * 获取已购买视频列表
     *
     */
    public void getPayVideosList(int userID){
        officeApi.getPayVideosList(userID).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayVideosBean>(){
                    @Override
                    public void onNext(PayVideosBean payVideosBean) {
                        super.onNext(payVideosBean);
                        // A null result is skipped, so successPayViseo only receives a non-null
                        // list object.
                        if (payVideosBean.getResult() != null){
                            getView().successPayViseo(payVideosBean.getResult());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
        });
    }

    /**
     * 获取订单
     * @param userID
     * @param amountMoney
     * @param payTypeID
     * @param additionlID
     * @param body
     * @param buyType
     */
    public void getOrder(int userID, Double amountMoney, int payTypeID, String additionlID, String body, int buyType){
        // All six arguments are forwarded unchanged, including the boxed Double amountMoney.
        officeApi.getPayOrder(userID,amountMoney,payTypeID,additionlID, body,  buyType).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderBean>(){
                    @Override
                    public void onNext(OrderBean orderBean) {
                        super.onNext(orderBean);
                      // The whole OrderBean is handed over with no check on its result, so the
                      // view reads the outcome of the order itself.
                      getView().successOeder(orderBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the log sees it; successOeder is never called for that
                        // request.
                        Logger.e(e.getMessage());
                    }
        });


    }
}
