/*
 * Requests an SMS code for a phone number and then changes the account's phone, both through
 * officeApi with the network work on the io scheduler and the callbacks on the main thread. The
 * code request tells the view only whether the answer's isOk equals "OK". The change passes the
 * whole answer to the view, which reads its code. A failure of either call is only logged, so the
 * view hears nothing on an error.
 */
package wdy.aliyun.android.presenter;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.AuthCode;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.view.ChangePhoneView;

/**
 * Presenter for changing the account's phone: the SMS code request, then the change itself.
 */
public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {

    public void authcode(final String phone, final int type) {

        // The code request goes out as a JSON body, as in RegisterPresenter.
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", phone);
        // Gson writes the boxed int as a JSON number, so type goes out unquoted next to the quoted
        // phoneNumber.
        paramsMap.put("type", type);
        String strEntity = gson.toJson(paramsMap);
        officeApi.authCode(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AuthCode>() {
                    @Override
                    public void onNext(AuthCode result) {
                        super.onNext(result);
                        // An answer without a result sends nothing to the view. A present result
                        // is turned into a boolean: isOk "OK" gives true, and any other text gives
                        // false.
                        if (result.getResult() != null) {
                            getView().isSucessSMS(result.getResult().getIsOk().equals("OK"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * The smsCode is the one the user received after authcode, sent together with both the old and
     * the new number.
     */
    public void setChangePhone(int userID, String smsCode, String oldPhone, String newPhone) {
        officeApi.changePhone(userID, smsCode, oldPhone, newPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
