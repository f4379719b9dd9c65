package wdy.aliyun.android.view;

import wdy.aliyun.android.base.IView;

public interface IRegisterActivityView extends IView {

    void success();

    /**
     * Overload carrying token, ImId and s; the no-argument success passes nothing.
     */
    void success(String token, String ImId, String s);

    void onErr();

    void isSucessSMS(boolean sucess);
}
