/*
 * Renders the user's videos in one of three layouts, chosen once by the constructor's type. These
 * are a works tile with a lock icon, a course card with title, play count and price, or a works
 * tile without the lock. Each branch picks which image view receives the cover, and the final
 * Glide call loads the cover into it, so the branch must run before the load.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.MeWorksBean;

public class MeVideosAdapter extends BaseQuickAdapter<MeWorksBean.ResultBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the image view chosen by the current bind's branch. It is reassigned on every convert
     * for types 1 to 3 and read by the cover load at the end.
     */
    private ImageView imgVideo;
    private ImageView imgSuo;
    private int type;//1，作品界面 2，课程界面

    public MeVideosAdapter(int layoutResId, @Nullable List<MeWorksBean.ResultBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, MeWorksBean.ResultBean item) {
        FrameLayout flWorksView = helper.getView(R.id.flWorksView);
        LinearLayout llCourseView = helper.getView(R.id.llCourseView);
        imgSuo = helper.getView(R.id.imgSuo);
        TextView tvIsMoney = helper.getView(R.id.tvIsMoney);
        if (type == 1) {//作品
            flWorksView.setVisibility(View.VISIBLE);
            imgSuo.setVisibility(View.VISIBLE);
            llCourseView.setVisibility(View.GONE);
            imgVideo = helper.getView(R.id.imgVideo);
            helper.setText(R.id.tvLikeNum, item.getWatchnumber() + "");

        } else if (type == 2) {//我的课程
            flWorksView.setVisibility(View.GONE);
            llCourseView.setVisibility(View.VISIBLE);
            imgVideo = helper.getView(R.id.imgCourseVideo);
            // Newlines are removed from the title before display; for example, "Sky\nStudy" shows
            // as "SkyStudy".
            helper.setText(R.id.tvVideoName, item.getTitle().replace("\n", ""))
                    .setText(R.id.tvVideoTime, "14秒")
                    .setText(R.id.tvPlayNum, item.getWatchnumber() + "");
            // A price above zero shows the amount with its currency label in the FC1D51 colour at
            // size 16. Zero or below shows the free label in the F9D5 colour at size 14. Colour
            // and size are set in both branches because a recycled row may still carry the other
            // branch's styling.
            if (item.getPrice()>0) {
                helper.setText(R.id.tvIsMoney, item.getPrice() + "美术火币")
                    .setText(R.id.tvPlayVip, "会员免费");
                tvIsMoney.setTextColor(context.getResources().getColor(R.color.FC1D51Color));
                tvIsMoney.setTextSize(16);
            } else {
                helper.setText(R.id.tvIsMoney, "免费")
                        .setText(R.id.tvPlayVip, "会员免费");
                tvIsMoney.setTextColor(context.getResources().getColor(R.color.F9D5Color));
                tvIsMoney.setTextSize(14);
            }
            if (item.getIspublic() == 0) {

            }
        } else if (type == 3) {//集锦_审核结束
            flWorksView.setVisibility(View.VISIBLE);
            llCourseView.setVisibility(View.GONE);
            imgSuo.setVisibility(View.GONE);
            imgVideo = helper.getView(R.id.imgVideo);
        }


        // A failed cover load falls back to the video logo image.
        Glide.with(context).load(item.getCoverurl()).error(R.mipmap.video_logo).into(imgVideo);
    }

}
