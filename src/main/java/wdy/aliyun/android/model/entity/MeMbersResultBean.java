/*
 * Gson-parsed reply of member/list. Each plan has a name, a length in months, a whole-number price
 * and a description; id and level are parsed but have no getter, so nothing outside reads them.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The membership plans.
 */
public class MeMbersResultBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;
        private int months;
        private int price;
        private String description;
        private int level;

        public String getName() {
            return name;
        }

        public int getMonths() {
            return months;
        }

        public int getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
