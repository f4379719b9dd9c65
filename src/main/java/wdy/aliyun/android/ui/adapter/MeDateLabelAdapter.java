/*
 * Shows skill labels in a RecyclerView and keeps the selected label ids as strings. Tapping a
 * label adds or removes its id and redraws that row in the selected or normal colour. setUpdate
 * replaces the labels, and setUpdateSelect replaces the selection with a copy of the given ids.
 * getSelectedItem returns the live selection list itself.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.SkillNameEntity;

/**
 * 编辑资料里的技能标签，点击切换选中，选中的按标签 id 记录。
 */
public class MeDateLabelAdapter extends RecyclerView.Adapter<MeDateLabelAdapter.ViewHolder> {

    private Context mContext;
    private List<SkillNameEntity.ResultBean> mLabels = new ArrayList<>();
    // 选中的标签 id
    private List<String> mSelectedIds = new ArrayList<>();

    public MeDateLabelAdapter(Context context) {
        mContext = context;
    }

    public void setUpdate(List<SkillNameEntity.ResultBean> labels) {
        // A null list becomes empty, so getItemCount and binding never see null; a non-null list
        // is kept, not copied.
        mLabels = labels == null ? new ArrayList<SkillNameEntity.ResultBean>() : labels;
        notifyDataSetChanged();
    }

    public void setUpdateSelect(ArrayList<String> selectedIds) {
        // Copied, so later taps don't change the caller's list.
        mSelectedIds = selectedIds == null ? new ArrayList<String>() : new ArrayList<>(selectedIds);
        notifyDataSetChanged();
    }

    public List<String> getSelectedItem() {
        // This is the same list the taps change, so it reflects taps made after the call.
        return mSelectedIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_me_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Ids are compared as strings, so a label with id 7 matches the selected entry "7".
        final String id = String.valueOf(mLabels.get(position).getId());
        holder.tvLabel.setText(mLabels.get(position).getName());
        boolean selected = mSelectedIds.contains(id);
        holder.tvLabel.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.FC1D51Color : R.color.six5Color));
        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedIds.contains(id)) {
                    // remove(Object) applies here because id is a String.
                    mSelectedIds.remove(id);
                } else {
                    mSelectedIds.add(id);
                }
                // getAdapterPosition gives the row's current position rather than the position
                // captured at bind time.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }
    }
}
