/*
 * Binds each comment entry to a row: name, Base64-decoded text, creation time, like count and a
 * circular avatar loaded through Picasso. Tapping the like-count view posts a praise request for
 * that comment on an IO thread and handles the reply on the main thread. A successful reply raises
 * the entry's like count in memory and redraws the whole list, so the new count shows without a
 * reload. A failure only shows a toast and logs the error message.
 */
package wdy.aliyun.android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.utils.BitmapUtils;

public class CommentsAdapter extends BaseQuickAdapter<Comment.ResultBean.ListBean,BaseViewHolder> {

    Context mContext;

	public CommentsAdapter(int layoutResId, @Nullable List<Comment.ResultBean.ListBean> data,Context context) {
		super(layoutResId, data);
		mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final Comment.ResultBean.ListBean item) {
        TextView item_name = helper.getView(R.id.item_name);
        TextView item_content = helper.getView(R.id.item_content);
        TextView item_curtime = helper.getView(R.id.item_curtime);
        final TextView item_distance = helper.getView(R.id.item_distance);
        item_name.setText(item.getVisitorname());
        // The comment arrives Base64-encoded; it is decoded with DEFAULT flags and turned into a
        // String with the platform default charset. Input that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        item_content.setText(new String(Base64.decode(item.getComment().getBytes(),Base64.DEFAULT)));
        item_curtime.setText(item.getCreatetime());
        // Appending an empty string renders the numeric count as text.
        item_distance.setText(item.getLikenum()+"");
        // With an empty avatar no load is started and the row shows the default head.
        ImageView item_avatar = helper.getView(R.id.item_avatar);
        if (!TextUtils.isEmpty(item.getAvatar())){
            Picasso.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.header_icon_1).error(R.mipmap.header_icon_1)
                    .transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // The circle is drawn into a new bitmap, so the source is recycled here;
                    // Picasso expects a transform that returns a different bitmap to recycle its
                    // input.
                    Bitmap bitmap = BitmapUtils.circleBitmap(source);
                    source.recycle();
                    return bitmap;
                }
                @Override
                public String key() {
                    return "";
                }
            }).into(item_avatar);
        }else {
            // The recycled row's pending load of another avatar must not land here.
            Picasso.with(mContext).cancelRequest(item_avatar);
            item_avatar.setImageResource(R.mipmap.header_icon_1);
        }
        // A new listener replaces any one left on a recycled row, so each tap praises the comment
        // bound now, reached through the final item.
        item_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiFactory.getInstance().getApiSingleton().postPraiseComment(item.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<BaseEntity>(){
                            @Override
                            public void onNext(BaseEntity result) {
                                super.onNext(result);
                                // The count is raised locally rather than refetched;
                                // notifyDataSetChanged rebinds every visible row, and this row
                                // then reads the new value. Each tap the server accepts adds one.
                                item.setLikenum(item.getLikenum()+1);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the count stays as it was.
                                ToastUtil.showToast(mContext,"点赞失败");
                                Logger.e(e.getMessage());
                            }
                        });
            }
        });
	}
}
