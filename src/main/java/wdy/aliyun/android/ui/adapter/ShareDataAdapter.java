/*
 * Fills each share-option row with its icon resource and display name.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.ShareDataBean;

public class ShareDataAdapter extends BaseQuickAdapter<ShareDataBean, BaseViewHolder> {

    private Context context;


    public ShareDataAdapter(int layoutResId, @Nullable List<ShareDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, ShareDataBean item) {

            // The image is set from the resource id held in the item, not from a loaded URL. A bad
            // id would fail inside setImageResource.
            helper.setImageResource(R.id.imgShareID, item.getImgID())
                    .setText(R.id.tvShareName, item.getShareName());

    }

}
