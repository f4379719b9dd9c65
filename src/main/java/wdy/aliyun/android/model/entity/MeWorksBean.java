/*
 * Gson-parsed reply of video/meWorks. Each item is Serializable, with String, double and int
 * fields, so it can travel whole in an Intent or Bundle. price is a double, for example 9.9,
 * unlike the int prices of membership plans.
 */
package wdy.aliyun.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's own videos (works or courses).
 */
public class MeWorksBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private String title;
        private String url;
        private String coverurl;
        private double price;
        private int watchnumber;
        /**
         * Kept as the server's int; this class gives its values no meaning.
         */
        private int ispublic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public double getPrice() {
            return price;
        }

        public int getWatchnumber() {
            return watchnumber;
        }

        public int getIspublic() {
            return ispublic;
        }
    }
}
