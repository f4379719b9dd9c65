/*
 * Lists nearby users. Each row gets the avatar loaded by Glide into a circular image view, plus
 * the nickname, the distance with a km suffix and the self-introduction.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.NearFriendsBean;

public class NearFriendsAdapter extends BaseQuickAdapter<NearFriendsBean.ResultBean, BaseViewHolder> {
    private Context context;

    public NearFriendsAdapter(int layoutResId, @Nullable List<NearFriendsBean.ResultBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearFriendsBean.ResultBean item) {
        CircleImageView avatar_iv = helper.getView(R.id.avatar_iv);

        // If the avatar fails to load, the black default head image is shown.
        Glide.with(context).load(item.getAvatar()).error(R.mipmap.head_pic_avatar_black).into(avatar_iv);
        // The distance is concatenated as given, so 1.5 displays as "1.5km"; no rounding or unit
        // conversion happens here.
        helper.setText(R.id.tvNickName, item.getNickname())
                .setText(R.id.tvDistance, item.getDistance() + "km")
                .setText(R.id.tvSignature, item.getIntroduce());
    }
}
