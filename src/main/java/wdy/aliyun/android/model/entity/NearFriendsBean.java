/*
 * Gson-parsed reply of user/near. Each item has the user's id, which the chat and follow calls
 * take, plus avatar, nickname, introduction and distance.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The users near the caller, nearest first.
 */
public class NearFriendsBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String avatar;
        private String nickname;
        /**
         * A double in the server's unit; no conversion happens here.
         */
        private double distance;
        private String introduce;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public double getDistance() {
            return distance;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
