/*
 * Adapts Commission items to rows whose TabView, found by id item_tabs, is given tabs on every
 * bind. The labels come from a fixed three-entry list built inside convert rather than from the
 * item, so every row gets the same tabs.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.Commission;
import wdy.aliyun.android.widget.TabView;

public class GrabAdapter extends BaseQuickAdapter<Commission,BaseViewHolder> {

    Context mContext;

	public GrabAdapter(int layoutResId, @Nullable List<Commission> data,Context context) {
		super(layoutResId, data);
		mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, Commission item) {
		TabView mTabView;
		mTabView = helper.getView(R.id.item_tabs);
		List<String> list = new ArrayList<>();
		list.add("123");
		list.add("123");
		list.add("123");
		mTabView.initTab(list);
	}

}
