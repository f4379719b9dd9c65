package wdy.aliyun.android.model.entity;

/**
 * A local share target: icon (drawable id) and name.
 */
public class ShareDataBean {

    private int imgID;
    private String shareName;

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
