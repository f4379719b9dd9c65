/*
 * Holds a wallet answer: the common code and message from BaseEntity, plus a list of records, each
 * with an order name, a money value and an amount.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * A user's wallet records.
 */
public class WalletBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String order_name;
        private double money;
        private double amount;

        public String getOrder_name() {
            return order_name;
        }

        public double getMoney() {
            return money;
        }

        public double getAmount() {
            return amount;
        }
    }
}
