/*
 * Page indicator contract: attachView adds it to a container; setCurrentItem marks the selected
 * position.
 */
package wdy.aliyun.android.widget.banner;

import android.view.ViewGroup;

public interface PagerIndicator {

    void setCurrentItem(int position);

    void attachView(ViewGroup container);

}
