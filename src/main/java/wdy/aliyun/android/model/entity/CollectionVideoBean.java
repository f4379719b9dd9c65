/*
 * Gson-parsed reply of video/meCollection. Items implement Serializable and hold only String and
 * int fields, so a whole item can be put in an Intent or Bundle.
 */
package wdy.aliyun.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The videos a user has collected.
 */
public class CollectionVideoBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * A String id, the type that the delete and collect calls take as videoID.
         */
        private String id;
        private String title;
        private String url;
        private String coverurl;
        private int watchnumber;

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

        public int getWatchnumber() {
            return watchnumber;
        }
    }
}
