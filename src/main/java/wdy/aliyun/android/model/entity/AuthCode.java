package wdy.aliyun.android.model.entity;

/**
 * The answer to an SMS code request.
 */
public class AuthCode extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String isOk;

        public String getIsOk() {
            return isOk;
        }
    }
}
