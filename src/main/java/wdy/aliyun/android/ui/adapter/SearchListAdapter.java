/*
 * Binds each video result to a list row showing the cover, a sex icon beside the age, a paid
 * badge, the distance, nickname, category name and watch count. The host passes in the
 * purchased-video list and the category name through the two setters. Each setter redraws every
 * row, and convert reads both values on every bind. The flag and distance fields are scratch
 * values that are rewritten for each row, so they carry no meaning between binds.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.VideoClasslyBean;

public class SearchListAdapter extends BaseQuickAdapter<VideoClasslyBean.ResultBean, BaseViewHolder> {

    /**
     * Rebuilt on every bind from the user's distance. It is empty when the distance is zero or
     * below, so that row reads just "km".
     */
    private String strDistance;
    /**
     * Shared across rows. The badge check resets it before each scan, so a row never sees the
     * result left by the previous row.
     */
    private boolean isPayVideos=false;
    private String classlyName;
    /**
     * Purchased-video records matched by video id. While it is null, every priced row shows the
     * badge.
     */
    private List<PayVideosBean.ResultBean>  payViseosIDBean;
    private Context context;

    public SearchListAdapter(int layoutResId, @Nullable List<VideoClasslyBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Replaces the purchased list and redraws all rows so that the badge is recomputed against the
     * new ids.
     */
    public void setPayVideosID(List<PayVideosBean.ResultBean>  result){
        payViseosIDBean = result;
        isPayVideos=false;
        notifyDataSetChanged();

    }

    /**
     * One category label applied to every row. Refreshing makes the rows already drawn pick it up.
     */
    public void setClasslyName(String classlyName) {
        this.classlyName = classlyName;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClasslyBean.ResultBean item) {

        LinearLayout llVipLook = helper.getView(R.id.llVipLook);
        ImageView imgVideoThumbnail = helper.getView(R.id.imgVideoThumbnail);
        TextView item_age = helper.getView(R.id.item_age);
        // If the cover fails to load, the app logo is shown instead.
        Glide.with(context).load(item.getCoverurl()).error(R.mipmap.video_logo).into(imgVideoThumbnail);
        // Taps on this child view reach the adapter's item-child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.flWorksView);

        // Only sex values "1" and "2" get an icon. Any other value clears it.
        if (item.getUser().getSex().equals("1")) {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_xingbie_man);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so the
            // icon gets its minimum size here or it would not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item_age.setCompoundDrawables(drawable,null,null,null);
            item_age.setCompoundDrawablePadding(5);
        }else if (item.getUser().getSex().equals("2")) {
            Drawable drawable=context.getResources().getDrawable(R.mipmap.icon_xingbie_women);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item_age.setCompoundDrawables(drawable,null,null,null);
            item_age.setCompoundDrawablePadding(5);
        }else {
            // A recycled row may still carry the icon of the user it showed before.
            item_age.setCompoundDrawables(null,null,null,null);
        }
        // A price of zero or below always hides the badge. A positive price hides it only when the
        // video id appears in the purchased list.
        if (item.getPrice() >  0){
            if (payViseosIDBean !=null){
                isPayVideos=false;
                // The scan does not stop at the first match. Any matching entry leaves the flag
                // true, and equals requires both ids to compare as equal objects.
                for (int i=0;i<payViseosIDBean.size();i++){
                if (payViseosIDBean.get(i).getVideoid().equals(item.getId())){
                    isPayVideos=true;
                }
            }
                if (isPayVideos){
                    isPayVideos = true;
                    llVipLook.setVisibility(View.GONE);
                }else {
                    llVipLook.setVisibility(View.VISIBLE);
                }
            }else {
                llVipLook.setVisibility(View.VISIBLE);
            }

        }else {
            llVipLook.setVisibility(View.GONE);
        }

        // For example, a distance of 3 shows "3km" and 0 shows "km".
        if (item.getUser().getDistance() > 0){
            strDistance = ""+item.getUser().getDistance();
        }else {
            strDistance = "";
        }
        item_age.setText(""+item.getUser().getAge());
        // The category text comes from the setter, not from the item. It stays as whatever the
        // TextView held until setClasslyName is first called.
        helper.setText(R.id.tvDistance, strDistance+"km")
                .setText(R.id.tvNickName, item.getUser().getNickname())
                .setText(R.id.tvClasslyName,classlyName)
                .setText(R.id.tvLookNum,""+item.getWatchnumber());
    }

}
