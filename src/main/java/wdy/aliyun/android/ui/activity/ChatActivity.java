package wdy.aliyun.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.R;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.ChatBean;
import wdy.aliyun.android.ui.base.BaseActivity;

/**
 * 聊天：与关注对象的消息(extras "userId"、"username")
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.content_et)
    EditText contentEt;

    private int myID;
    private int otherID;
    private String username;
    private BaseQuickAdapter<ChatBean.ResultBean, BaseViewHolder> adapter;

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        myID = UserManger.I().getUser().getId();
        otherID = Integer.parseInt(getIntent().getStringExtra("userId"));
        username = getIntent().getStringExtra("username");
        tvTitle.setText(username);

        // 自己的消息靠右，以"我："开头
        adapter = new BaseQuickAdapter<ChatBean.ResultBean, BaseViewHolder>(R.layout.item_chat, new ArrayList<ChatBean.ResultBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChatBean.ResultBean item) {
                boolean mine = item.getFromID() == myID;
                helper.setText(R.id.content_tv, (mine ? "我" : username) + "：" + item.getContent());
                ((TextView) helper.getView(R.id.content_tv)).setGravity(mine ? Gravity.END : Gravity.START);
            }
        };
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        getMessages();
    }

    /**
     * 两人之间的消息，旧的在前
     */
    public void getMessages() {
        ApiFactory.getInstance()
                .getApiSingleton()
                .messages(myID, otherID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ChatBean>() {
                    @Override
                    public void onNext(ChatBean chatBean) {
                        super.onNext(chatBean);
                        if (chatBean.getResult() != null) {
                            adapter.setNewData(chatBean.getResult());
                            rvChat.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.imgBack, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.send_btn:
                String content = contentEt.getText().toString().trim();
                // 空消息不发送
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                ApiFactory.getInstance()
                        .getApiSingleton()
                        .sendMessage(myID, otherID, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                super.onNext(baseEntity);
                                contentEt.setText("");
                                getMessages();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(ChatActivity.this, "发送失败");
                                Logger.e(e.getMessage());
                            }
                        });
                break;
        }
    }

}
