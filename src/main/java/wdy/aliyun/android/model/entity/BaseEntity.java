package wdy.aliyun.android.model.entity;

/**
 * The common answer of the API: code ("200" on success) and message.
 */
public class BaseEntity {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
