package wdy.aliyun.android.model.entity;

/**
 * A user's number of fans.
 */
public class FansBean extends BaseEntity {

    private int result;

    public int getResult() {
        return result;
    }
}
