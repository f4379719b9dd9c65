/*
 * Submits a withdrawal through the same getPayOrder request the video screen uses for getOrder,
 * passing all six arguments unchanged. The request runs on the Schedulers.io() pool, and its
 * OrderBean or error is delivered on the Android main thread to an OrderBaseView.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.view.OrderBaseView;

public class WalletWithdrawalPresenter extends BasePresenter<OrderBaseView> {

    /**
     * 提现
     * @param userID
     * @param amountMoney
     * @param payTypeID
     * @param additionlID
     * @param body
     * @param buyType
     */
    public void getWalletWithdrawal(int userID, Double amountMoney, int payTypeID, String additionlID, String body, int buyType){

        // What kind of order the request creates depends only on the arguments the caller passes,
        // such as payTypeID and buyType; nothing here sets them.
        officeApi.getPayOrder(userID, amountMoney, payTypeID, additionlID, body, buyType).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderBean>(){
                    @Override
                    public void onNext(OrderBean orderBean) {
                        super.onNext(orderBean);
                     // The order bean reaches the view unchecked. A failed request reaches onErr.
                     getView().success(orderBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The error message is logged first, then onErr lets the view react.
                        Logger.e(e.getMessage());
                        getView().onErr();
                    }
        });
    }
}
