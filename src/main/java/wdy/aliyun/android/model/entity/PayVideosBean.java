/*
 * Gson-parsed reply of video/payVideos: only the String ids of bought videos, which can be
 * compared with the ids of the video entities.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The videos a user has bought.
 */
public class PayVideosBean extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String videoid;

        public String getVideoid() {
            return videoid;
        }
    }
}
