/*
 * Binds each video entry to a feed row showing the author's avatar, nickname and sex icon with
 * age, plus the video title, a shortened creation time and the cover. Taps on the cover and the
 * avatar are routed to the adapter's child click listener.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.VideoClasslyBean;

public class VideoListAdapter extends BaseQuickAdapter<VideoClasslyBean.ResultBean, BaseViewHolder> {

    private Context context;


    public VideoListAdapter(int layoutResId, @Nullable List<VideoClasslyBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClasslyBean.ResultBean item) {
        ImageView item_avatar = helper.getView(R.id.item_avatar);
        ImageView imgVideoThumbnail = helper.getView(R.id.imgVideoThumbnail);
        TextView item_age = helper.getView(R.id.item_age);
        // The creation string is cut from index 5 to three characters before its end. With the
        // form "yyyy-MM-dd HH:mm:ss" this leaves "MM-dd HH:mm". A string shorter than 8 characters
        // makes substring throw.
        String strTime = item.getCreatedate();
        helper.setText(R.id.item_name, item.getUser().getNickname())
                .setText(R.id.item_content, item.getTitle())
                .setText(R.id.tvTime, strTime.substring(5, strTime.length() - 3));//截取准确时间

        // Avatar and cover each fall back to a bundled image when loading fails.
        Glide.with(context).load(item.getUser().getAvatar()).error(R.mipmap.head_pic_avatar_black).into(item_avatar);
        Glide.with(context).load(item.getCoverurl()).error(R.mipmap.video_logo).into(imgVideoThumbnail);
        // Both children are registered so the listener can tell a cover tap from an avatar tap by
        // view id.
        helper.addOnClickListener(R.id.imgVideoThumbnail)
                .addOnClickListener(R.id.item_avatar);
        // Sex "1" and "2" each pick an icon. Any other value clears the icon.
        if (item.getUser().getSex().equals("1")) {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_xingbie_man);
            // Bounds must be set by hand because setCompoundDrawables uses the drawable's current
            // bounds.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item_age.setCompoundDrawables(drawable,null,null,null);
            item_age.setCompoundDrawablePadding(5);
        }else if(item.getUser().getSex().equals("2")) {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_xingbie_women);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item_age.setCompoundDrawables(drawable,null,null,null);
            item_age.setCompoundDrawablePadding(5);
        }else {
            // A recycled row may still carry the icon of the user it showed before.
            item_age.setCompoundDrawables(null,null,null,null);
        }
        // Age is followed by a fixed suffix.
        item_age.setText(item.getUser().getAge() + "岁");
    }

}
