/*
 * Gson-parsed reply of user/login, user/loginThird and user/info; UserManger stores the same
 * ResultBean as JSON. Every field but id is a String, sex and age included, so numeric use needs
 * parsing. A ResultBean with id 0, such as the one UserManger returns when nothing is stored,
 * stands for no user.
 */
package wdy.aliyun.android.model.entity;

/**
 * A user as the server answers it on login and on user info.
 */
public class User extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * 0 in a fresh ResultBean; otherwise the int that the other calls take as userID.
         */
        private int id;
        private String phone;
        private String password;
        private String wxid;
        private String qq;
        private String sina;
        private String nickname;
        private String avatar;
        private String introduce;
        private String sex;
        private String age;
        private String city;
        private String vipid;
        private String school;
        private String career;
        /**
         * One String for all the user's skills, the same form updateUserInfo sends.
         */
        private String skillids;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPassword() {
            return password;
        }

        public String getWxid() {
            return wxid;
        }

        public String getQq() {
            return qq;
        }

        public String getSina() {
            return sina;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getVipid() {
            return vipid;
        }

        public String getSchool() {
            return school;
        }

        public String getCareer() {
            return career;
        }

        public String getSkillids() {
            return skillids;
        }
    }
}
