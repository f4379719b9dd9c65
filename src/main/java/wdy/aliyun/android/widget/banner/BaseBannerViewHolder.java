/*
 * Banner page contract: createView supplies a page view; bind fills it with item T for a position.
 */
package wdy.aliyun.android.widget.banner;

import android.view.View;

public interface BaseBannerViewHolder<T> {

    View createView();

    void bind(int position, T item);
}
