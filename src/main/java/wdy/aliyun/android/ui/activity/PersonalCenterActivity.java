/*
 * Shows one user's profile page: their profile details, a tabbed grid of their works, tutorials or
 * recommended videos, their fan count, and whether the logged-in user follows them and has paid to
 * see their WeChat ID. setUpView sends the first presenter requests. Results come back through the
 * PersonalCenterView callbacks, which fill the views and the current list adapter and sometimes
 * start further requests. Paid videos and the WeChat ID are gated by VIP level, the
 * purchased-video list and the wallet balance. A buy dialog places an order, and successOeder then
 * refreshes the matching state. The fields type, showNum, buyType and payTypeID are shared: clicks
 * and dialogs set them, and later callbacks read them.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.FansBean;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.LookWxChatID;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.PersonalCenterPresenter;
import wdy.aliyun.android.ui.adapter.PersonalCollectionVideosAdapter;
import wdy.aliyun.android.ui.adapter.PersonalVideosAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.ShareUtils;
import wdy.aliyun.android.view.PersonalCenterView;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

/**
 * 个人中心
 */
@CreatePresenter(PersonalCenterPresenter.class)
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter> implements PersonalCenterView {
    /**
     * ButterKnife binds the fields below to views in activity_personal_center; they can be used
     * only after the content view is set.
     */
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.imgWorks)
    ImageView imgWorks;
    @BindView(R.id.tvWorks)
    TextView tvWorks;
    @BindView(R.id.imgTutorial)
    ImageView imgTutorial;
    @BindView(R.id.tvTutorial)
    TextView tvTutorial;
    @BindView(R.id.imgRecommended)
    ImageView imgRecommended;
    @BindView(R.id.tvRecommended)
    TextView tvRecommended;
    @BindView(R.id.avatar_iv)
    CircleImageView mAvatarIv;
    @BindView(R.id.nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.signature_tv)
    TextView mSignatureTv;
    @BindView(R.id.info_tv)
    TextView mInfoTv;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.academy_tv)
    TextView mAcademyTv;
    @BindView(R.id.fansSize_tv)
    TextView mFansSizeTv;
    @BindView(R.id.peopleNearby_tv)
    TextView mPeopleNearbyTv;
    @BindView(R.id.addr_tv)
    TextView mAddrTv;
    @BindView(R.id.courses_rv)
    RecyclerView mRvCourses;
    @BindView(R.id.tvFocusOn)
    TextView tvFocusOn;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;

    @BindView(R.id.aflCotent)
    AutoFlowLayout aflCotent;
    @BindView(R.id.llMeData)
    LinearLayout llMeData;

    /**
     * The target user's id goes under the key "userID", and setUpView reads it back with that same
     * key, so any other caller must use it too.
     */
    public static void startActivity(Context context, int userID) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }

    /**
     * type selects the tab (1 works, 2 tutorials, 3 recommended). setTabView, setViewShow and
     * successWorks all read it. showNum is the grid column count: 3 for works and recommended, 1
     * for tutorials.
     */
    private int type = 1;
    private int showNum = 3;
    private int userID;
    /**
     * Parsed from the user's vipid; any value above 1 lets paid videos play without a purchase
     * check. An empty vipid leaves it at 0.
     */
    private int isVip = 0;
    /**
     * Only the adapter that matches type is attached. setViewShow replaces it with a new instance
     * on every tab switch, and the callbacks write into whichever instance the field holds.
     */
    PersonalVideosAdapter personalVideosAdapter;
    PersonalCollectionVideosAdapter collectionVideosAdapter;
    private User.ResultBean user;//当前用户信息
    private User.ResultBean personalUser;//当前个人中心用户信息
    /**
     * Stays null until successPayViseo runs; a click while it is null is treated as not purchased
     * and opens the buy dialog.
     */
    private List<PayVideosBean.ResultBean> payViseosIDBean;//已付费视频列表（看自己是否付费）
    private List<MeWorksBean.ResultBean> worksBean;//作品
    private List<MeWorksBean.ResultBean> tutorialBean;//教程
    private List<CollectionVideoBean.ResultBean> videoResultBean;//推荐视频
    private MeWalletBean.ResultBean walletBean;//钱包
    /**
     * setBuyDialog sets buyType, and successOeder reads it to pick the refresh. payTypeID holds
     * the video id for type 6 (set by the item click) or the profile user's id for type 5.
     */
    private int buyType;//5.查看微信 6.视频
    private String payTypeID;//付费 类型ID
    private boolean isPayVideos = false;//是否已付费该视频
    private boolean isFans = false;//是否已关注该用户

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_center);

    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The logged-in user is cached here and reloaded in onResume; a vipid must be numeric text
        // for parseInt to succeed.
        user = UserManger.I().getUser();
        if (!TextUtils.isEmpty(user.getVipid())) {
            isVip = Integer.parseInt(user.getVipid());
        }
        // Falls back to 111111 when the extra is absent. The requests below run in parallel, so
        // their callbacks may arrive in any order.
        userID = getIntent().getIntExtra("userID", 111111);
        mPresenter.getUserInfo(userID);
        mPresenter.getWorks(userID, type);
        mPresenter.getTutorial(userID);
        mPresenter.getFans(userID);

        // The follow state is queried as (logged-in user id, profile user id); onResume and
        // successAddFocus repeat this same query.
        mPresenter.getIsFocus(UserManger.I().getUser().getId(), userID);

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.more_x);
    }

    @Override
    protected void setUpData() {
        // setTabView highlights the starting tab, and setViewShow creates the adapter that
        // successWorks and successCollection later fill.
        setTabView();
        setViewShow();
    }

    /**
     * Builds a new layout manager and a new adapter with null data on every call, so the list
     * stays empty until the matching presenter callback supplies data.
     */
    public void setViewShow() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, showNum);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRvCourses.setLayoutManager(layoutManager);
        if (type == 3) {
            collectionVideosAdapter = new PersonalCollectionVideosAdapter(R.layout.item_personal_videos, null, PersonalCenterActivity.this);
            mRvCourses.setAdapter(collectionVideosAdapter);

            collectionVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CollectionVideoBean.ResultBean resultBean = (CollectionVideoBean.ResultBean) adapter.getData().get(position);
                    // Collection items open the player with mode "2" and the profile owner's id,
                    // avatar and nickname. This relies on personalUser already being set by
                    // successUserInfo.
                    VideosPlayActivity.startActivity(PersonalCenterActivity.this, null, null, resultBean, "2", personalUser.getId(), personalUser.getAvatar(), personalUser.getNickname());
                }
            });

        } else {
            personalVideosAdapter = new PersonalVideosAdapter(R.layout.item_personal_videos, null, PersonalCenterActivity.this, type);
            mRvCourses.setAdapter(personalVideosAdapter);
            personalVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MeWorksBean.ResultBean resultBean = (MeWorksBean.ResultBean) adapter.getData().get(position);
                    // Free items (price 0 or less) play at once. Paid items play if isVip > 1 or
                    // if the video id appears in the purchased list; otherwise the id is kept in
                    // payTypeID and the buy dialog opens. Example: price 5, isVip 1, purchased
                    // list lacks the id, so setBuyDialog("5", false) runs with buyType 6.
                    if (resultBean.getPrice() > 0) {
                        if (isVip > 1) {//会员等级大于1可直接查看付费视频
                            VideosPlayActivity.startActivity(PersonalCenterActivity.this, null, resultBean, null, "1", personalUser.getId(), personalUser.getAvatar(), personalUser.getNickname());
                        } else {
                            if (payViseosIDBean != null) {
                                // Reset on each click so an earlier click's match cannot carry
                                // over; the loop has no break and scans the whole list.
                                isPayVideos = false;
                                for (int i = 0; i < payViseosIDBean.size(); i++) {
                                    if (resultBean.getId().equals(payViseosIDBean.get(i).getVideoid())) {
                                        isPayVideos = true;
                                    }
                                }
                                if (isPayVideos) {
                                    VideosPlayActivity.startActivity(PersonalCenterActivity.this, null, resultBean, null, "1", personalUser.getId(), personalUser.getAvatar(), personalUser.getNickname());
                                } else {
                                    payTypeID = resultBean.getId();
                                    setBuyDialog(String.valueOf(resultBean.getPrice()), false);
                                }
                            } else {
                                payTypeID = resultBean.getId();
                                setBuyDialog(String.valueOf(resultBean.getPrice()), false);
                            }
                        }
                    } else {
                        VideosPlayActivity.startActivity(PersonalCenterActivity.this, null, resultBean, null, "1", personalUser.getId(), personalUser.getAvatar(), personalUser.getNickname());
                    }

                }
            });
        }
    }

    /**
     * Each tab case updates type and showNum, redraws the tabs, rebuilds the adapter and only then
     * requests data, so the callback fills the new adapter. Works and tutorials both use getWorks
     * with type as its second argument; recommended uses getCollection.
     */
    @OnClick({R.id.imgBack, R.id.imgRight, R.id.llWorks, R.id.llTutorial, R.id.llRecommended, R.id.tvCall, R.id.tvFocusOn, R.id.wechat_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                setShareDialog();
                break;
            case R.id.llWorks://作品
                type = 1;
                showNum = 3;
                setTabView();
                setViewShow();
                mPresenter.getWorks(userID, type);
                break;
            case R.id.llTutorial://教程
                type = 2;
                showNum = 1;
                setTabView();
                setViewShow();
                mPresenter.getWorks(userID, type);
                break;
            case R.id.llRecommended://推荐
                type = 3;
                showNum = 3;
                setTabView();
                setViewShow();
                mPresenter.getCollection(userID);
                break;
            case R.id.tvCall://聊天
                // A user id of 0 counts as not logged in and opens the login screen. Chat opens
                // only when isFans is true from the last follow check, and it passes the profile
                // id as a string plus the nickname.
                if (user.getId() == 0) {
                    LoginActivity.startLogin(this);
                } else {
                    if (isFans) {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", String.valueOf(personalUser.getId()));
                        intent.putExtra("username", personalUser.getNickname());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(this, "请先关注对象，才能进行聊天！");
                    }

                }
                break;
            case R.id.tvFocusOn://关注
                // Sends 1 when already following and 0 when not. The label is not flipped here;
                // successAddFocus queries the follow state again and successIsFocus updates it.
                if (isFans) {
                    mPresenter.getAddFocus(UserManger.I().getUser().getId(), userID, 1);
                } else {
                    mPresenter.getAddFocus(UserManger.I().getUser().getId(), userID, 0);
                }
                break;
            case R.id.wechat_tv://购买
                // Buying the WeChat ID uses a fixed price of "30"; passing true makes setBuyDialog
                // use buyType 5 and the profile user's id.
                setBuyDialog("30", true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every return to this screen, for example after a top-up, so the follow
        // state and the wallet balance used by the buy dialog's check are current.
        user = UserManger.I().getUser();
        mPresenter.getIsFocus(UserManger.I().getUser().getId(), userID);
        mPresenter.getWalletMoney(UserManger.I().getUser().getId());//获取钱包余额（充值回来后刷新）
    }

    /**
     * Bottom sheet with share, report, block and cancel; each option dismisses it. Passing false
     * means a touch outside does not close it.
     */
    private void setShareDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_share_view, null);
        root.findViewById(R.id.tvShareCard).setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View view) {
                ShareUtils.getInstance().setShareViewDialog(null, PersonalCenterActivity.this, personalUser.getAvatar(), personalUser.getNickname(), false, false);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvToReport).setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View view) {
                ToReportActivity.startActivity(PersonalCenterActivity.this);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvShielding).setOnClickListener(new View.OnClickListener() {//屏蔽
            @Override
            public void onClick(View view) {

                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvCcancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {

                mCameraDialog.dismiss();
            }
        });
        setDialogShared(mCameraDialog, root, Gravity.BOTTOM,false);
    }

    /**
     * money is shown in the HTML text and parsed with Double.valueOf when paying, so it must be
     * numeric text. isShow chooses the WeChat purchase (type 5, payTypeID = profile id) or the
     * video purchase (type 6, payTypeID already set by the caller). strBody is assigned once in
     * each branch so the listener can capture it.
     */
    private void setBuyDialog(String money, boolean isShow) {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_petsonal_view, null);

        TextView tvPayMoney = root.findViewById(R.id.tvPayMoney);
        TextView tvShowWXID = root.findViewById(R.id.tvShowWXID);
        String payHtml = "<font color='#9c9c9c' size='14'>你将支付: </font>" +
                "<font color='#FC1D51' size='18' font-weight:bold >" + money + "" +
                "<font color='#FC1D51' size='14'>  美术火币 </font>";
        tvPayMoney.setText(Html.fromHtml(payHtml));
        String strBody;
        if (isShow) {
            tvShowWXID.setVisibility(View.VISIBLE);
            strBody = "购买查看微信账号";
            buyType = 5;
            payTypeID = personalUser.getId() + "";
        } else {
            tvShowWXID.setVisibility(View.GONE);
            strBody = "购买查看视频";
            buyType = 6;
        }

        root.findViewById(R.id.imgPayCancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvPayLook).setOnClickListener(new View.OnClickListener() {//支付
            @Override
            public void onClick(View view) {
                if (user.getId() == 0) {
                    LoginActivity.startLogin(PersonalCenterActivity.this);
                } else {//余额足够则下单，否则提示充值
                    // A null walletBean (balance not loaded yet) is treated like too little money.
                    // Example: money "30" with balance 25.5 opens the top-up prompt; with balance
                    // 30 it orders 30.0 with the fixed argument 2, payTypeID, strBody and buyType.
                    // The dialog is dismissed in every case.
                    if (walletBean != null && walletBean.getAvailablebalance() >= Double.valueOf(money)) {
                        mPresenter.getOrder(user.getId(), Double.valueOf(money), 2, payTypeID, strBody, buyType);
                    } else {
                        setPromptDialog();
                    }
                }

                mCameraDialog.dismiss();
            }
        });
        setDialogShared(mCameraDialog, root, Gravity.CENTER,true);
    }

    /**
     * Top-up starts WalletTopUpActivity; when the user comes back, onResume fetches the new
     * balance.
     */
    private void setPromptDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvToTopUp).setOnClickListener(new View.OnClickListener() {//充值
            @Override
            public void onClick(View view) {
                WalletTopUpActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        setDialogShared(mCameraDialog, root, Gravity.CENTER,true);
    }

    /**
     * Reuses the buy dialog layout but shows its VIP chat section and hides the buy section. The
     * open-VIP button starts MeMembersActivity without dismissing the dialog.
     */
    private void setChatDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_petsonal_view, null);
        LinearLayout llVipChat = root.findViewById(R.id.llVipChat);
        LinearLayout llVipBuy = root.findViewById(R.id.llVipBuy);
        llVipChat.setVisibility(View.VISIBLE);
        llVipBuy.setVisibility(View.GONE);
        root.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvOpenVip).setOnClickListener(new View.OnClickListener() {//开通会员
            @Override
            public void onClick(View view) {
                MeMembersActivity.startActivity(mContext);

            }
        });
        setDialogShared(mCameraDialog, root, Gravity.CENTER,true);
    }

    /**
     * Makes the dialog full screen width and as tall as its content. measure(0, 0) passes
     * MeasureSpec UNSPECIFIED for both sides, so getMeasuredHeight is the layout's natural height.
     * The content must be set before the window attributes are read. alpha 0.9 makes the window
     * slightly see-through.
     */
    public void setDialogShared(Dialog mCameraDialog, LinearLayout root, int gravity,boolean isClick) {
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(isClick);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(gravity);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Resets all three tabs to the inactive icon and color, then highlights only the one matching
     * type; a type outside 1 to 3 leaves none highlighted.
     */
    private void setTabView() {
        imgWorks.setImageResource(R.mipmap.xiafan_hei);
        imgTutorial.setImageResource(R.mipmap.xiafan_hei);
        imgRecommended.setImageResource(R.mipmap.xiafan_hei);
        tvWorks.setTextColor(getResources().getColor(R.color.font8283Color));
        tvTutorial.setTextColor(getResources().getColor(R.color.font8283Color));
        tvRecommended.setTextColor(getResources().getColor(R.color.font8283Color));
        if (type == 1) {
            imgWorks.setImageResource(R.mipmap.xiafan_huang);
            tvWorks.setTextColor(getResources().getColor(R.color.sixFColor));
        } else if (type == 2) {
            imgTutorial.setImageResource(R.mipmap.xiafan_huang);
            tvTutorial.setTextColor(getResources().getColor(R.color.sixFColor));
        } else if (type == 3) {
            imgRecommended.setImageResource(R.mipmap.xiafan_huang);
            tvRecommended.setTextColor(getResources().getColor(R.color.sixFColor));
        }
    }
    //---------------------------------------------数据监听----------------------------------------------------

    @Override
    public void successWorks(List<MeWorksBean.ResultBean> result) {
        // Feeds the works/tutorial adapter for both type 1 and type 2 requests. Only the works
        // count label changes here, because the tutorial count comes from successTutorial. It then
        // asks for the purchased-video list for that adapter.
        worksBean = result;
        personalVideosAdapter.setNewData(worksBean);
        if (type == 1) {
            tvWorks.setText("作品(" + worksBean.size() + ")");
        }
        mPresenter.getPayVideosList(user.getId());
    }

    @Override
    public void successTutorial(List<MeWorksBean.ResultBean> result) {
        tutorialBean = result;
        // Only the count label is updated from this result; the tutorial list itself is loaded
        // into the grid through getWorks with type 2.
        tvTutorial.setText("教程(" + tutorialBean.size() + ")");
    }

    @Override
    public void successCollection(List<CollectionVideoBean.ResultBean> result) {
        videoResultBean = result;
        // collectionVideosAdapter exists only after setViewShow has run with type 3, which the
        // recommended tab does before requesting this data.
        collectionVideosAdapter.setNewData(videoResultBean);
    }

    @Override
    public void successIsFocus(FocusBean result) {
        // Only the first element of the result list is read; true means the logged-in user follows
        // this profile.
        if (result.getResult().get(0)) {
            isFans = true;
            tvFocusOn.setText("已关注");
        } else {
            isFans = false;
            tvFocusOn.setText("关注");
        }
    }

    @Override
    public void successWxChatID(LookWxChatID result) {
        // On true, shows the wxid from personalUser; appending "" turns a null wxid into the text
        // "null".
        if (result.isResult()) {
            mWechatTv.setText(personalUser.getWxid() + "");
        } else {
            mWechatTv.setText("查看微信");
        }
    }

    @Override
    public void successAddFocus(BaseEntity result) {
        mPresenter.getIsFocus(UserManger.I().getUser().getId(), userID);
    }

    @Override
    public void successUserInfo(User.ResultBean result) {
        // Stored first because item clicks, chat, sharing and successWxChatID all read the profile
        // from this field.
        personalUser = result;
        // 头像
        if (!TextUtils.isEmpty(result.getAvatar())) {
            Glide.with(this).load(result.getAvatar()).error(R.mipmap.head_pic_avatar_black).into(mAvatarIv);
        }

        // 昵称
        mNicknameTv.setText(result.getNickname());
        mAccountTv.setText("账号：" + result.getId());

        // 签名
        mSignatureTv.setText(result.getIntroduce());

        String strSex;
        // Sex "1" means male and any other value means female. The labels are "age sex", the city
        // and, if not empty, the school. Example: age 20, sex "1" gives the label "20 男", which
        // setLabel shows as "20 " with the male icon.
        if (result.getSex().equals("1")) {
            strSex = "男";
        } else {
            strSex = "女";
        }
        List<String> list = new ArrayList<>();
        list.add(result.getAge() + " " + strSex);
        list.add(result.getCity());
        if (!TextUtils.isEmpty(result.getSchool())) {
            list.add(result.getSchool());
        }
        setLabel(list);
        // 是否已购买查看微信（结果要用到此用户的微信号）
        mPresenter.getIslookWX(UserManger.I().getUser().getId(), userID);
    }

    @Override
    public void successWallet(MeWalletBean.ResultBean result) {
        walletBean = result;
    }

    @Override
    public void successOeder(final OrderBean result) {
        // Refreshes whatever the purchase unlocked (the WeChat state for type 5, the purchased
        // videos for type 6) and always reloads the wallet, so the next balance check sees the
        // deducted amount.
        if (buyType == 5) {//查看微信
            mPresenter.getIslookWX(UserManger.I().getUser().getId(), userID);
        } else if (buyType == 6) {//购买视频
            mPresenter.getPayVideosList(user.getId());
        }
        mPresenter.getWalletMoney(user.getId());

        ToastUtil.showToast(this, "购买成功！");

    }

    @Override
    public void successFans(FansBean result) {
        // The fan count comes straight from the result field, with no formatting.
        mFansSizeTv.setText("粉丝：" + result.getResult());
    }

    @Override
    public void successPayViseo(List<PayVideosBean.ResultBean> result) {
        payViseosIDBean = result;
        // The adapter gets the purchased list so it can mark items. The click handler reads the
        // same list through payViseosIDBean.
        personalVideosAdapter.setPayVideosID(payViseosIDBean);

    }

    @Override
    public void onErr() {

    }

    /**
     * Clears the flow layout and adds one label view per string. The match is by character, so any
     * label containing 男 or 女 gets that sex icon and has the character removed. setBounds is
     * required because setCompoundDrawables draws only within preset bounds. The padding of 5 is
     * in pixels.
     */
    private void setLabel(final List<String> list) {
        aflCotent.clearViews();
        for (int i = 0; i < list.size(); i++) {
            final View item = LayoutInflater.from(this).inflate(R.layout.item_me_label, null);
            TextView tvAttrTag = item.findViewById(R.id.tvLabel);
            if (list.get(i).contains("男")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.sex_man);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAttrTag.setCompoundDrawables(null, null, drawable, null);
                tvAttrTag.setCompoundDrawablePadding(5);
                tvAttrTag.setText(list.get(i).replace("男", ""));
            } else if (list.get(i).contains("女")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.sex_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAttrTag.setCompoundDrawables(null, null, drawable, null);
                tvAttrTag.setCompoundDrawablePadding(5);
                tvAttrTag.setText(list.get(i).replace("女", ""));
            } else {
                tvAttrTag.setText(list.get(i));
            }
            aflCotent.addView(item);
        }

    }
}
