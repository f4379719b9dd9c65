/*
 * Fills each wallet history row with a title and an amount. Which fields are shown depends on
 * whether the record carries an order name.
 */
package wdy.aliyun.android.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.WalletBean;

public class WalletAdapter extends BaseQuickAdapter<WalletBean.ResultBean, BaseViewHolder> {

    public WalletAdapter(int layoutResId, @Nullable List<WalletBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.ResultBean item) {
        // TextUtils.isEmpty treats both null and "" as empty. A named order shows its name and
        // money, and any other record shows a fixed title with the amount field.
        if (!TextUtils.isEmpty(item.getOrder_name())) {
            helper.setText(R.id.tvTitle,item.getOrder_name())
                    .setText(R.id.tvMoney,""+item.getMoney());
        } else {
            helper.setText(R.id.tvTitle,"充值")
                    .setText(R.id.tvMoney,""+item.getAmount());
        }

    }

}
