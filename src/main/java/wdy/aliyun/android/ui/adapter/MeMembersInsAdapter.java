/*
 * Fills one membership plan row from its bean: the name, the month count, the description and the
 * price. The month count and price are turned into text by appending an empty string. The calls
 * chain because each setText returns the same holder.
 */
package wdy.aliyun.android.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.MeMbersResultBean;

public class MeMembersInsAdapter extends BaseQuickAdapter<MeMbersResultBean.ResultBean, BaseViewHolder> {

    public MeMembersInsAdapter(int layoutResId, @Nullable List<MeMbersResultBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMbersResultBean.ResultBean item) {
        //会员数据
        helper.setText(R.id.tvTime, item.getName())
                .setText(R.id.tv_vip_months, item.getMonths() + "")
                .setText(R.id.tvContent, item.getDescription())
                .setText(R.id.tvMoney, item.getPrice() + "");
    }
}
