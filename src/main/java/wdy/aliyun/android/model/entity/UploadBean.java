package wdy.aliyun.android.model.entity;

/**
 * The answer to a file upload: the stored file's name.
 */
public class UploadBean extends BaseEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
