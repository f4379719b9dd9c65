/*
 * Gson-parsed reply of chat/list: each message has its id, sender and receiver ids, its text, and
 * its creation time as the server's string.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The messages between two users, oldest first.
 */
public class ChatBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private int fromID;
        private int toID;
        private String content;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createtime;

        public int getId() {
            return id;
        }

        public int getFromID() {
            return fromID;
        }

        public int getToID() {
            return toID;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
