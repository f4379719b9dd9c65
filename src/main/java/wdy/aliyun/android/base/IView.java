/*
 * The two calls every presenter's view must answer: show progress and hide it.
 */
package wdy.aliyun.android.base;

public interface IView {
    void showLoading();

    void stopLoading();
}
