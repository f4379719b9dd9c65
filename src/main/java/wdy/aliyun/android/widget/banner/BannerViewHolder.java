/*
 * Builds each banner page as a full-size, center-cropped ImageView and shows the drawable resource
 * id given as the item; createView keeps the new view in a field, so bind must follow it before
 * the next createView.
 */
package wdy.aliyun.android.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片轮播的一页：item 是图片资源 id。
 */
public class BannerViewHolder implements BaseBannerViewHolder<Integer> {

    private Context mContext;
    // createView 刚创建的那一页，bind 紧接着填充它
    private ImageView mImageView;

    public BannerViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public View createView() {
        mImageView = new ImageView(mContext);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void bind(int position, Integer item) {
        mImageView.setImageResource(item);
    }
}
