/*
 * Serves the membership screen with three independent calls: the wallet balance, the list of plans
 * and a payment order for a chosen plan. Each runs on the io scheduler and answers on the main
 * thread. Failures are only logged, so the view gets no error callback. The order call matches
 * OrderPresenter.getOrder but reports through successBuy.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.MeMbersResultBean;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.view.MeMembersResultView;

/**
 * Presenter for the membership screen: the wallet balance, the plans and the membership order.
 */
public class MeMembersPresenter extends BasePresenter<MeMembersResultView> {

    public void getWalletMoney(int userID) {
        officeApi.meWalletMoney(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWalletBean>() {
                    @Override
                    public void onNext(MeWalletBean meWalletBean) {
                        super.onNext(meWalletBean);
                        // A balance answer without a result is dropped rather than shown.
                        if (meWalletBean.getResult() != null) {
                            getView().successInfo(meWalletBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void getMembers() {
        officeApi.members().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeMbersResultBean>() {
                    @Override
                    public void onNext(MeMbersResultBean result) {
                        super.onNext(result);
                        // The plan list goes to the view as it is, even when it is null or empty.
                        getView().success(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * Every argument goes unchanged to getPayOrder; nothing is checked here.
     */
    public void getOrder(int userID, Double amountMoney, int payTypeID, String additionlID, String body, int buyType) {
        officeApi.getPayOrder(userID, amountMoney, payTypeID, additionlID, body, buyType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderBean>() {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        super.onNext(orderBean);
                        // The whole OrderBean goes to the view, whatever its code.
                        getView().successBuy(orderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
