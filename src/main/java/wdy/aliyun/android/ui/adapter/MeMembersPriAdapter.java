/*
 * Shows one membership benefit per row. The bean supplies a drawable resource id, which is set
 * directly on the icon view, and a title for the text view. Nothing is loaded from the network, so
 * each bind finishes at once.
 */
package wdy.aliyun.android.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.MeMembersPriBean;

public class MeMembersPriAdapter extends BaseQuickAdapter<MeMembersPriBean, BaseViewHolder> {

    public MeMembersPriAdapter(int layoutResId, @Nullable List<MeMembersPriBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMembersPriBean item) {
        ImageView imageView;
        //会员权益
        imageView = helper.getView(R.id.imgIco);
        // getIcoID is used as a drawable resource id, so the bean must carry one.
        imageView.setImageResource(item.getIcoID());
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
