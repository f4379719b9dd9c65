package wdy.aliyun.android.model.entity;

/**
 * A placeholder item of the commission and grab lists.
 */
public class Commission {
}
