package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;

public interface IRegisterActivityView extends IView {

    void success();

    /**
     * Overload carrying phone, authcode and pwd; the no-argument success passes nothing.
     */
    void success(String phone, String authcode, String pwd);

    void onErr();

    void isSucessSMS(boolean sucess);
}
