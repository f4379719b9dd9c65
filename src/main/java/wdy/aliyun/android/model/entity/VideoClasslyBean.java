/*
 * Gson-parsed reply of video/classly and video/search. Unlike Skills, both the item and its nested
 * UserBean implement Serializable, so a whole item, author included, can go in an Intent or
 * Bundle. A nested class that was not Serializable would make that write fail. The author here
 * also carries sex, age and distance.
 */
package wdy.aliyun.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Videos of a class or a search, each with its author.
 */
public class VideoClasslyBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private int userId;
        private String title;
        private String url;
        private String coverurl;
        /**
         * A double, for example 9.9; publish sends the price as a float.
         */
        private double price;
        private int watchnumber;
        private String createdate;
        private UserBean user;

        public String getId() {
            return id;
        }

        public int getUserId() {
            return userId;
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

        public String getCreatedate() {
            return createdate;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean implements Serializable {

            private String nickname;
            private String avatar;
            /**
             * sex is a String here and age an int, while User.ResultBean keeps both as Strings.
             */
            private String sex;
            private int age;
            /**
             * A double in the server's unit; no conversion happens here.
             */
            private double distance;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public double getDistance() {
                return distance;
            }
        }
    }
}
