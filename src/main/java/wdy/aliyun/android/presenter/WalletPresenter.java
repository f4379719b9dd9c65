/*
 * Fetches account details for a user and the wallet balance, sending each to its WalletResultView
 * callback: success for the detail list and successInfo for the balance. Both requests run on the
 * Schedulers.io() pool with results delivered on the Android main thread. Both skip a null result
 * and only log errors, so the view hears nothing on failure.
 */
package wdy.aliyun.android.presenter;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.WalletBean;
import wdy.aliyun.android.view.WalletResultView;

public class WalletPresenter  extends BasePresenter<WalletResultView> {
    /**
     * 账户明细
     * @param userID
     * @param type
     */
    public void getWallet(int userID, int type) {

        // type is forwarded unchanged; this code puts no range on it and does not interpret it.
        officeApi.meWallet(userID, type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WalletBean>(){
                       @Override
                       public void onNext(WalletBean walletBean) {
                           super.onNext(walletBean);
                         if (walletBean.getResult() != null){
                             getView().success(walletBean.getResult());
                         }
                       }
                       @Override
                       public void onError(Throwable e) {
                           Logger.e(e.getMessage());
                       }
           });
    }

    /**
     * 钱包
     * @param userID
     */
    public void getWalletMoney(int userID){
        // Same request as getWalletMoney in VideoClasslyActivityPresenter, but the balance goes to
        // successInfo instead of successWallet.
        officeApi.meWalletMoney(userID).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeWalletBean>(){
                    @Override
                    public void onNext(MeWalletBean meWalletBean) {
                        super.onNext(meWalletBean);
                        if (meWalletBean.getResult() != null){
                            getView().successInfo(meWalletBean.getResult());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }
}
