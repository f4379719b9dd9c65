/*
 * Shows each collected video as a works tile. The works frame is visible, while the course card,
 * the llVipLook strip and the lock icon are hidden. The watch count goes into the like-count text,
 * and Glide loads the cover.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.CollectionVideoBean;

public class PersonalCollectionVideosAdapter extends BaseQuickAdapter<CollectionVideoBean.ResultBean, BaseViewHolder> {
    private Context context;
    private ImageView imgVideo;
    private ImageView imgSuo;

    public PersonalCollectionVideosAdapter(int layoutResId, @Nullable List<CollectionVideoBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionVideoBean.ResultBean item) {

        FrameLayout flWorksView = helper.getView(R.id.flWorksView);
        RelativeLayout rlCourseView = helper.getView(R.id.rlCourseView);
        LinearLayout llVipLook = helper.getView(R.id.llVipLook);
        imgSuo = helper.getView(R.id.imgSuo);
        flWorksView.setVisibility(View.VISIBLE);
        rlCourseView.setVisibility(View.GONE);
        // Unlike PersonalVideosAdapter, no purchase check decides this strip; it is always hidden.
        llVipLook.setVisibility(View.GONE);
        imgSuo.setVisibility(View.GONE);

        // imgVideo is fetched on every bind, so the field points at the row being bound when the
        // load runs.
        imgVideo = helper.getView(R.id.imgVideo);
        helper.setText(R.id.tvLikeNum, item.getWatchnumber() + "");

        // A failed cover load falls back to the video logo.
        Glide.with(context).load(item.getCoverurl()).error(R.mipmap.video_logo).into(imgVideo);
    }
}
