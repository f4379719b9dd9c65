package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * Whether one user follows another: result [true] or [false].
 */
public class FocusBean extends BaseEntity {

    private List<Boolean> result;

    public List<Boolean> getResult() {
        return result;
    }
}
