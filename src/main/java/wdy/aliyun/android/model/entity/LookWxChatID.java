package wdy.aliyun.android.model.entity;

/**
 * Whether a user may see another's WeChat id.
 */
public class LookWxChatID extends BaseEntity {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
