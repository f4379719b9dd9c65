/*
 * Gson-parsed reply of order/pay. paytypeid is an int to compare with the payTypeID codes of
 * getPayOrder. map holds the fields of a WeChat pay request and is read when that pay type was
 * chosen. Every map field is kept as a String.
 */
package wdy.aliyun.android.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An order, with the WeChat pay request fields when paid by WeChat.
 */
public class OrderBean extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int paytypeid;
        private MapBean map;

        public int getPaytypeid() {
            return paytypeid;
        }

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot name a field, so this annotation makes Gson
             * read the JSON key package into packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as the server's String; no number conversion happens.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
