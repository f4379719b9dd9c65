package wdy.aliyun.android.model.entity;

/**
 * A local top-up option: the amount and its fire-currency text.
 */
public class WalletTopUpBean {

    private double money;
    private String fireCurrency;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setFireCurrency(String fireCurrency) {
        this.fireCurrency = fireCurrency;
    }
}
