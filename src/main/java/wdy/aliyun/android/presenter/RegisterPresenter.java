/*
 * Drives sign-up and sign-in: requesting an SMS code, checking form input, registering, logging in
 * by phone or by third-party openid, and resetting a password. Requests run on the io scheduler
 * and report back on the main thread. Most outcomes reach the view through isSucessSMS(boolean),
 * while submit and findPwd use its success callbacks. Both registration paths chain upload into
 * the register call, so registration starts only after the avatar upload emits a name. Successful
 * logins store the user in UserManger.I() before telling the view.
 */
package wdy.aliyun.android.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.aliyun.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.AuthCode;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.IRegisterActivityView;

public class RegisterPresenter extends BasePresenter<IRegisterActivityView> {

    public void authcode(final String phone, final int type) {

        // The code request is sent as a JSON body. With phone "p" and type 1, Gson produces the
        // keys phoneNumber "p" and type 1, in HashMap iteration order rather than insertion order.
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", phone);
        paramsMap.put("type", type);
        String strEntity = gson.toJson(paramsMap);
        officeApi.authCode(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AuthCode>() {
                    @Override
                    public void onNext(AuthCode result) {
                        super.onNext(result);
                        if (result.getResult() != null) {
                            // Only an exact, case-sensitive "OK" counts as sent; any other value
                            // reports false. A null result reports nothing.
                            getView().isSucessSMS(result.getResult().getIsOk().equals("OK"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void submit(String phone, String authcode, String pwd) {
        // Any null or zero-length field shows a toast and stops here, so the view is called only
        // when all three values are filled.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(authcode) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(Utils.getApp(), "输入数据有误，查看后重试");
            return;
        }
        // Nothing is sent here. The view receives the checked values and continues the flow
        // itself.
        getView().success(phone, authcode, pwd);
    }

    public void req(Bitmap avatar, final String nickname, final String password, final String phone, final int sex, final String smsCode) {
        // upload emits the stored picture name and flatMap feeds it into register. A failed upload
        // therefore skips registration and ends in onError.
        upload(avatar, 0)
                .flatMap(new Func1<String, Observable<BaseEntity>>() {
                    @Override
                    public Observable<BaseEntity> call(String PicName) {
                        return officeApi.register(PicName, nickname, password, phone, sex, smsCode);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        // Any reply counts as success; the BaseEntity is not inspected.
                        getView().isSucessSMS(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void login(final String phone, final String pwd) {
        officeApi.login(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        // A refused login answers a code and message but no user.
                        if (user.getResult() == null) {
                            ToastUtil.showToast(Utils.getApp(), user.getMessage());
                            return;
                        }
                        // The user is saved before the view is told, so the view's handler can
                        // already read it from UserManger.
                        UserManger.I().setUser(user.getResult());
                        getView().isSucessSMS(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void findPwd(String phone, String password, String smsCode) {
        officeApi.findPwd(phone, password, smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity base) {
                        super.onNext(base);
                        // As in req, the reply is not checked. Every response reaches the view as
                        // a completed reset.
                        getView().success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    public void regThird(Bitmap avatar, final String nickname, final String password, final String phone, final int sex, final String smsCode, final String openid, final int channel) {
        upload(avatar, 0)
                .flatMap(new Func1<String, Observable<BaseEntity>>() {
                    @Override
                    public Observable<BaseEntity> call(String PicName) {

                        Gson gson = new Gson();
                        HashMap<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("nickname", nickname);
                        paramsMap.put("avatar", PicName);
                        // age is always sent as 0, and the type key carries the channel argument.
                        paramsMap.put("age", 0);
                        paramsMap.put("openid", openid);
                        paramsMap.put("phone", phone);
                        paramsMap.put("sex", sex);
                        paramsMap.put("smsCode", smsCode);
                        paramsMap.put("type", channel);
                        String strEntity = gson.toJson(paramsMap);
                        return officeApi.regThird(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity));
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        getView().isSucessSMS(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });

    }

    public void loginThird(String openid, int type) {
        officeApi.loginThird(openid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Code "711" reports false and stores nothing. Every other code saves
                        // getResult() without a null check and reports true.
                        if (user.getCode().equals("711")) {
                            getView().isSucessSMS(false);
                        }else {
                            /**
                             * 保存登录用户
                             */
                            UserManger.I().setUser(user.getResult());
                            getView().isSucessSMS(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable.getMessage());
                        // Unlike the other methods in this class, a failure here is passed to the
                        // view as well as logged.
                        getView().onErr();
                    }
                });
    }
}
