/*
 * Serves a search screen. It loads skill labels, fetches videos for one skill a page at a time,
 * and offers the wallet, paid-video and order requests a purchase needs. Each request runs on the
 * io scheduler and answers on the main thread, where a SimpleObserver forwards the result to a
 * SearchView callback. Only the video search reports failure to the view; the other methods log
 * errors and stay silent. The wallet, paid-video and order methods repeat the steps of their
 * namesakes in PersonalCenterPresenter, aimed at SearchView.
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
import wdy.aliyun.android.view.SearchView;

public class SearchPresenter extends BasePresenter<SearchView> {
    public void getLabel() {
        officeApi.skillsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SkillNameEntity>() {

                    @Override
                    public void onNext(SkillNameEntity result) {
                        super.onNext(result);
                        // The label list is passed on without a null check, so the view can
                        // receive null.
                        getView().successLabel(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getSearchVideo(int skillid, int size, int page) {
        // size and page are passed through unchanged. The two zeros between skillid and them are
        // the same on every call, so only skill and paging vary the search.
        officeApi.getSearch(skillid, 0, 0, size, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoClasslyBean>() {
                    @Override
                    public void onNext(VideoClasslyBean searchBean) {
                        super.onNext(searchBean);
                        // A null result is dropped. An empty page still reaches success, which
                        // lets the view see that no more videos came back.
                        if (searchBean.getResult() != null) {
                            getView().success(searchBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only method here that tells the view about a failure. onErr
                        // is called before the message is logged.
                        getView().onErr();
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
                        // A null wallet result is skipped, leaving the view's last value in place.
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

    public void getPayVideosList(int userID) {
        officeApi.getPayVideosList(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayVideosBean>() {
                    @Override
                    public void onNext(PayVideosBean payVideosBean) {
                        super.onNext(payVideosBean);
                        if (payVideosBean.getResult() != null) {
                            // Only null is filtered out; an empty list is still forwarded.
                            getView().successPayViseo(payVideosBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getOrder(int userID, Double amountMoney, int payTypeID, String additionlID, String body, int buyType) {
        officeApi.getPayOrder(userID, amountMoney, payTypeID, additionlID, body, buyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderBean>() {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        super.onNext(orderBean);
                        // The OrderBean is passed on whole, whatever status it carries.
                        getView().successOeder(orderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

}
