// Stand-in for the app's backend API server: the records it keeps in memory.
package wdy.aliyun.backend;

import java.util.List;

/**
 * The stored records of the stand-in. Fields are public so tests can read what was stored.
 */
public class BackendModel {

    /** A user; the transient fields stay out of the user JSON. */
    public static class User {
        public int id;
        public String phone = "", password = "", wxid = "", qq = "", sina = "", nickname = "", avatar = "",
                introduce = "", sex = "", age = "", city = "", school = "", career = "", skillids = "";
        /** "0" until a membership is bought, then the plan's level. */
        public String vipid = "0";
        /** Third-party sign-in: openid and channel (regThird's "type"). */
        public transient String openid;
        public transient int channel;
        /** The last position sent to user/near; null until then. */
        public transient Double longitude, latitude;
        /** Wallet: banlance = availablebalance + lockamount. */
        public transient double banlance, availablebalance, lockamount;
    }

    public static class Post {
        public String id;
        public int userId;
        public double price;
        public int skillid;
        public String skillname, title, url, coverurl, createdate;
        /** 1 work, 2 course. */
        public int videotype;
        public int watchnumber, likenum;
    }

    public static class Comment {
        public int id;
        /** comment is Base64 text, kept as sent. */
        public String videoid, visitorid, visitorname, avatar, comment, createtime;
        public int likenum;
    }

    public static class Order {
        public int id;
        public int userId;
        public double amount;
        /** 1 WeChat, 2 balance. */
        public int payTypeID;
        /** 1 membership, 2 withdrawal, 3 top-up, 5 see a WeChat id, 6 buy a video. */
        public int buyType;
        public String additionlID, body, createtime;
        /** False while a WeChat order waits for payment; only a test may complete it. */
        public boolean paid;
    }

    public static class Message {
        public int id, fromID, toID;
        public String content, createtime;
    }

    public static class Skill {
        public int id;
        public String name;
    }

    public static class Plan {
        public int id, months, price, level;
        public String name, description;
    }

    /** The data file's shape. */
    static class Data {
        List<Skill> skills;
        List<Plan> members;
    }
}
