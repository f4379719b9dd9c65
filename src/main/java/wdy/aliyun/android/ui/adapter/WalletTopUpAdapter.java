/*
 * Shows the top-up amount options and highlights one of them. setUpdate stores the chosen position
 * and redraws all rows, and convert compares each row's position with it to pick the selected or
 * normal text colour and background.
 */
package wdy.aliyun.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.WalletTopUpBean;

public class WalletTopUpAdapter extends BaseQuickAdapter<WalletTopUpBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any selection is made.
     */
    private int selectPosition = 0;
    private Context context;

    public WalletTopUpAdapter(int layoutResId, @Nullable List<WalletTopUpBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Redraws every row so the previous highlight is cleared along with the new one being drawn.
     */
    public void setUpdate(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, WalletTopUpBean item) {
            helper.setText(R.id.tvMoney, item.getMoney() + "火币");
        TextView textView = helper.getView(R.id.tvMoney);
        LinearLayout llMoney = helper.getView(R.id.llMoney);

        // Both branches set the colour and background, so a recycled row never keeps the look from
        // its previous position.
        if ( helper.getPosition() == selectPosition){
            textView.setTextColor(context.getResources().getColor( R.color.bg_13131e));
            llMoney.setBackgroundResource(R.drawable.top_up_style);
        } else {
            textView.setTextColor(context.getResources().getColor( R.color.sixFColor));
            llMoney.setBackgroundResource(R.drawable.set_up_style);
        }

    }


}
