/*
 * Renders a user's videos either as works tiles (type 1) or as course cards (type 2). Priced
 * videos are marked by whether they appear in a purchased-video list supplied later through
 * setPayVideosID; until that list arrives, every priced video is treated as unpaid. For each
 * priced row, convert scans the list for an entry whose video id equals the item's id and stores
 * the result in the shared isPayVideos flag. The flag is read at once to choose the row's look.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.PayVideosBean;

public class PersonalVideosAdapter extends BaseQuickAdapter<MeWorksBean.ResultBean, BaseViewHolder> {
    private Context context;
    private ImageView imgVideo;
    private int type;
    /**
     * The purchased-video list stays null until setPayVideosID is called, and convert treats null
     * as nothing purchased.
     */
    private List<PayVideosBean.ResultBean> payViseosIDBean;
    private boolean isPayVideos = false;//默认未购买

    public PersonalVideosAdapter(int layoutResId, @Nullable List<MeWorksBean.ResultBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the purchased list and rebinds every row so prices and the llVipLook strip reflect
     * it. Passing null returns every priced row to the unpaid look.
     */
    public void setPayVideosID(List<PayVideosBean.ResultBean> result) {
        payViseosIDBean = result;
        isPayVideos = false;//重置购买标记
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeWorksBean.ResultBean item) {

        FrameLayout flWorksView = helper.getView(R.id.flWorksView);
        RelativeLayout rlCourseView = helper.getView(R.id.rlCourseView);
        LinearLayout llVipLook = helper.getView(R.id.llVipLook);
        TextView tvIsMoney = helper.getView(R.id.tvIsMoney);
        if (type == 1) {
            flWorksView.setVisibility(View.VISIBLE);
            rlCourseView.setVisibility(View.GONE);

            imgVideo = helper.getView(R.id.imgVideo);
            helper.setText(R.id.tvLikeNum, item.getWatchnumber() + "");
            // Priced type-1 tiles show llVipLook unless bought, and free ones always hide it. For
            // example, a price of 3 with a purchased entry matching the item's id hides the strip.
            // The same price with no match, or with no list yet, shows it.
            if (item.getPrice()>0) {
                if (payViseosIDBean != null) {
                    // The flag is cleared before each scan because it is a field shared by all
                    // binds. Without this step, one bought row would mark every later row as
                    // bought.
                    isPayVideos = false;
                    // The scan visits every entry even after a match, and an empty list leaves the
                    // flag false.
                    for (int i = 0; i < payViseosIDBean.size(); i++) {
                        if (payViseosIDBean.get(i).getVideoid().equals(item.getId())) {
                            isPayVideos = true;
                        }
                    }
                    if (isPayVideos) {
                        llVipLook.setVisibility(View.GONE);
                    } else {
                        llVipLook.setVisibility(View.VISIBLE);
                    }
                } else {
                    llVipLook.setVisibility(View.VISIBLE);
                }
            } else {
                llVipLook.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            flWorksView.setVisibility(View.GONE);
            llVipLook.setVisibility(View.GONE);
            rlCourseView.setVisibility(View.VISIBLE);
            imgVideo = helper.getView(R.id.imgCourseVideo);
            helper.setText(R.id.tvVideoName, item.getTitle().replace("\n", ""))
                    .setText(R.id.tvVideoTime, "14秒")
                    .setText(R.id.tvPlayNum, item.getWatchnumber() + "");
            if (item.getPrice()>0) {
                if (payViseosIDBean != null) {
                    isPayVideos = false;
                    for (int i = 0; i < payViseosIDBean.size(); i++) {
                        if (payViseosIDBean.get(i).getVideoid().equals(item.getId())){
                            isPayVideos = true;
                        }
                    }
                    // A bought course reads as free in the F9D5 colour at size 14, the same look
                    // as a zero-price course. An unbought one shows the price with its currency
                    // label in the FC1D51 colour at size 16.
                    if (isPayVideos) {
                        helper.setText(R.id.tvIsMoney,"免费");
                        tvIsMoney.setTextColor(context.getResources().getColor(R.color.F9D5Color));
                        tvIsMoney.setTextSize(14);
                    } else {
                        helper.setText(R.id.tvIsMoney, item.getPrice() + "美术火币");
                        tvIsMoney.setTextColor(context.getResources().getColor(R.color.FC1D51Color));
                        tvIsMoney.setTextSize(16);
                    }
                } else {
                    helper.setText(R.id.tvIsMoney, item.getPrice() + "美术火币");
                    tvIsMoney.setTextColor(context.getResources().getColor(R.color.FC1D51Color));
                    tvIsMoney.setTextSize(16);
                }
            } else {
                helper.setText(R.id.tvIsMoney, "免费");
                tvIsMoney.setTextColor(context.getResources().getColor(R.color.F9D5Color));
                tvIsMoney.setTextSize(14);
            }

        }

        // imgVideo was set by the matching branch above, and the cover load falls back to the
        // video logo on failure.
        Glide.with(context).load(item.getCoverurl()).error(R.mipmap.video_logo).into(imgVideo);
    }
}
