/*
 * Gson-parsed reply of video/list, the feed. Each ResultBean has the video's String id, its
 * author's int userId and a nested UserBean with nickname and avatar, plus counts and two
 * booleans, attention and collected. collected is the only settable field, so a screen can flip it
 * after postVideoCollect without reloading.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The video feed, each video with its author.
 */
public class Skills extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private int userId;
        private String title;
        private String url;
        private String coverurl;
        private int watchnumber;
        private int likenum;
        /**
         * No setter, so a changed follow state shows only after the feed is loaded again.
         */
        private boolean attention;
        private boolean collected;
        /**
         * Gson leaves this null when the key is missing from the JSON.
         */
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

        public int getWatchnumber() {
            return watchnumber;
        }

        public int getLikenum() {
            return likenum;
        }

        public boolean isAttention() {
            return attention;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
