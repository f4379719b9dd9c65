/*
 * Gson-parsed reply of wallet/money. Gson matches fields by name, so the JSON keys must be spelled
 * exactly banlance, availablebalance and lockamount.
 */
package wdy.aliyun.android.model.entity;

/**
 * A user's wallet amounts.
 */
public class MeWalletBean extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private double banlance;
        private double availablebalance;
        private double lockamount;

        public double getBanlance() {
            return banlance;
        }

        public double getAvailablebalance() {
            return availablebalance;
        }

        public double getLockamount() {
            return lockamount;
        }
    }
}
