/*
 * Built in code rather than parsed from a reply; the fields start at 0 and null until set.
 */
package wdy.aliyun.android.model.entity;

/**
 * A local icon (drawable id) and title pair.
 */
public class MeMembersPriBean {

    private int icoID;
    private String title;

    public int getIcoID() {
        return icoID;
    }

    public void setIcoID(int icoID) {
        this.icoID = icoID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
