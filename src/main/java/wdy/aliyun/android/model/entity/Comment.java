/*
 * Gson-parsed reply of comment/list: result holds count, the total over all pages, and list, the
 * current page. Each ListBean is one comment whose text must be Base64-decoded before display.
 * likenum is the only field with a setter, so the shown number can change locally after
 * postPraiseComment without reloading.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * A page of a video's comments and their total count.
 */
public class Comment extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The total, not the size of this page; for example, count 45 with 20 per page means three
         * pages.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The id that postPraiseComment takes.
             */
            private int id;
            private String visitorname;
            private String avatar;
            /** Base64-encoded text. */
            private String comment;
            private String createtime;
            private int likenum;

            public int getId() {
                return id;
            }

            public String getVisitorname() {
                return visitorname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getComment() {
                return comment;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getLikenum() {
                return likenum;
            }

            public void setLikenum(int likenum) {
                this.likenum = likenum;
            }
        }
    }
}
