/*
 * Turns the payment parameters of a server order into a WeChat PayReq and hands it to the given
 * IWXAPI to start payment.
 */
package wdy.aliyun.android.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import wdy.aliyun.android.model.entity.OrderBean;

public class WXPayTools {
    public static void callWxPay(IWXAPI api, OrderBean.ResultBean result) {

        PayReq req = new PayReq();
        // All seven fields come from result.getMap(), copied one for one with no checks or
        // conversion.
        req.appId = result.getMap().getAppid();
        req.partnerId = result.getMap().getPartnerid();
        req.prepayId = result.getMap().getPrepayid();
        req.packageValue = result.getMap().getPackageX();
        req.nonceStr = result.getMap().getNoncestr();
        req.timeStamp = result.getMap().getTimestamp();
        req.sign = result.getMap().getSign();
        api.sendReq(req);

    }
}
