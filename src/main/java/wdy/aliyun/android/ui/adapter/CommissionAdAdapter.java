/*
 * Adapts a list of Commission items to rows of the given layout and keeps the passed Context.
 * Convert sets no view for an item, so every row keeps the layout's own content.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import wdy.aliyun.android.model.entity.Commission;

public class CommissionAdAdapter extends BaseQuickAdapter<Commission,BaseViewHolder> {

    Context mContext;

	public CommissionAdAdapter(int layoutResId, @Nullable List<Commission> data,Context context) {
		super(layoutResId, data);
		mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, Commission item) {

	}
}
