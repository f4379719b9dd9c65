/*
 * Shows the signed-in user's profile page. The header comes from the user cached in UserManger,
 * and a three-tab strip switches one RecyclerView between works, courses and collected videos.
 * Selecting a tab sets type and showNum, asks the presenter for that list and calls setViewShow,
 * which installs a fresh grid and adapter. The presenter's success callbacks then push data into
 * whichever adapter is current. onResume requests user info and reloads the active list, and
 * tapping the avatar opens a menu dialog leading to other screens.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.MeActivityPresenter;
import wdy.aliyun.android.ui.adapter.MeCollectionVideosAdapter;
import wdy.aliyun.android.ui.adapter.MeVideosAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.MeResultView;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

/**
 * 个人主页
 */
@CreatePresenter(MeActivityPresenter.class)
public class MeActivity extends BaseActivity<MeActivityPresenter> implements MeResultView {

    @BindView(R.id.avatar_iv)
    CircleImageView mAvatarIv;
    @BindView(R.id.info_tv)
    TextView mInfoTv;
    @BindView(R.id.addr_tv)
    TextView mAddrTv;
    @BindView(R.id.academy_tv)
    TextView mAcademyTv;
    @BindView(R.id.peopleNearby_tv)
    TextView mPeopleNearbyTv;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.signature_tv)
    TextView mSignatureTv;
    @BindView(R.id.teach_form_tv)
    TextView mTeachFormTv;
    @BindView(R.id.payment_tv)
    TextView mPaymentTv;
    @BindView(R.id.fansSize_tv)
    TextView mFansSizeTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.course_info)
    LinearLayout mCourseInfo;
    @BindView(R.id.llMeData)
    LinearLayout llMeData;
    @BindView(R.id.courses_rv)
    RecyclerView mRvCourses;
    @BindView(R.id.tabWallet)
    TabLayout tabWallet;
    @BindView(R.id.aflCotent)
    AutoFlowLayout aflCotent;


    /**
     * Recreated by setViewShow whenever type is 1 or 2; successWorks writes into it.
     */
    MeVideosAdapter meVideosAdapter;
    /**
     * Recreated by setViewShow whenever type is 3; successCollection writes into it.
     */
    MeCollectionVideosAdapter collectionVideosAdapter;

    /**
     * Id of the cached user, read in setUpView and reused for every presenter request.
     */
    private int userID;
    //1:作品,2:课程,3:收藏
    private int type = 1;
    /**
     * Reloaded from UserManger in setUpView and setUserInfo; the item click handlers read its id,
     * avatar and nickname.
     */
    private User.ResultBean user;
    /**
     * Column count for the grid: 3 for works and collection, 1 for courses.
     */
    private int showNum = 3;
    /**
     * Assigned at the end of setUpView and used by setLabel, so labels can only be built after
     * setUpView has run.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Starts this screen with no extras; the user is read from UserManger instead.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    /**
     * Builds three tabs with the first drawn as selected, then shows the grid for the default type
     * 1 with 3 columns.
     */
    @Override
    protected void setUpView() {
        user = UserManger.I().getUser();
        userID = user.getId();

        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                tabWallet.addTab(tabWallet.newTab().setCustomView(getTabView(i, true)));
            } else {
                tabWallet.addTab(tabWallet.newTab().setCustomView(getTabView(i, false)));
            }
        }

        setViewShow();

        mLayoutInflater = LayoutInflater.from(this);
    }

    /**
     * Each selected tab sets type and showNum before setViewShow so the new grid and adapter match
     * it, and requests the matching list from the presenter.
     */
    @Override
    protected void setUpData() {

        tabWallet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by identity against their position, so positions 0, 1 and 2
                // must stay works, courses and collection in the order setUpView adds them.
                if (tab == tabWallet.getTabAt(0)) {
                    type = 1;
                    showNum = 3;
                    setTabIcon(tab.getCustomView(), "我的作品", true);
                    mPresenter.getWorks(userID, type);
                } else if (tab == tabWallet.getTabAt(1)) {
                    type = 2;
                    // For example, tab 1 gives type 2 and showNum 1, so setViewShow builds a
                    // one-column grid holding a MeVideosAdapter in type 2.
                    showNum = 1;
                    setTabIcon(tab.getCustomView(), "我的课程", true);
                    mPresenter.getWorks(userID, type);
                } else if (tab == tabWallet.getTabAt(2)) {
                    type = 3;
                    showNum = 3;
                    setTabIcon(tab.getCustomView(), "我的收藏", true);
                    // Collected videos come from a separate presenter call, answered through
                    // successCollection.
                    mPresenter.getCollection(userID);
                }
                setViewShow();
            }

            // Only restyles the tab; the list it showed is replaced when the next tab's selection
            // rebuilds the adapter.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == tabWallet.getTabAt(0)) {
                    setTabIcon(tab.getCustomView(), "我的作品", false);
                } else if (tab == tabWallet.getTabAt(1)) {
                    setTabIcon(tab.getCustomView(), "我的课程", false);
                } else if (tab == tabWallet.getTabAt(2)) {
                    setTabIcon(tab.getCustomView(), "我的收藏", false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Replaces the layout manager and adapter on each call, so the new adapter starts with no data
     * until the presenter answers again.
     */
    public void setViewShow() {
        // GridLayoutManager extends LinearLayoutManager, so orientation can be set through that
        // type; showNum is the span count.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, showNum);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvCourses.setLayoutManager(layoutManager);
        if (type == 3) {
            collectionVideosAdapter = new MeCollectionVideosAdapter(R.layout.item_me_videos, null, this);
            mRvCourses.setAdapter(collectionVideosAdapter);
            collectionVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The collection bean goes in the fourth argument with "2", while the works
                    // branch below passes its bean in the third argument with "1".
                    CollectionVideoBean.ResultBean resultBean = (CollectionVideoBean.ResultBean) adapter.getData().get(position);
                    VideosPlayActivity.startActivity(MeActivity.this, null, null, resultBean, "2", user.getId(), user.getAvatar(), user.getNickname());
                }
            });
        } else {
            meVideosAdapter = new MeVideosAdapter(R.layout.item_me_videos, null, this, type);
            mRvCourses.setAdapter(meVideosAdapter);
            meVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MeWorksBean.ResultBean resultBean = (MeWorksBean.ResultBean) adapter.getData().get(position);
                    VideosPlayActivity.startActivity(MeActivity.this, null, resultBean, null, "1", user.getId(), user.getAvatar(), user.getNickname());
                }
            });
        }
    }

    /**
     * position indexes strTab and must be 0 to 2. Selected tabs get sixFColor text with the
     * xiafan_huang icon, others font8283Color with xiafan_hei; setTabIcon repeats these pairs, so
     * change both together.
     */
    public View getTabView(int position, boolean isSelect) {
        String[] strTab = new String[]{"我的作品", "我的课程", "我的收藏"};
        View view = LayoutInflater.from(this).inflate(R.layout.item_me_tab, null);
        TextView txt_title = view.findViewById(R.id.tvTab);
        txt_title.setText(strTab[position]);
        ImageView img_title = view.findViewById(R.id.imgTab);

        if (isSelect) {
            txt_title.setTextColor(getResources().getColor(R.color.sixFColor));
            img_title.setImageResource(R.mipmap.xiafan_huang);
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.font8283Color));
            img_title.setImageResource(R.mipmap.xiafan_hei);
        }

        return view;
    }

    /**
     * Restyles an existing tab view in place using the same colour and icon pairs as getTabView,
     * and returns that same view.
     */
    private View setTabIcon(View newtab, String name, boolean isSelect) {
        TextView txt_title = newtab.findViewById(R.id.tvTab);
        ImageView img_title = newtab.findViewById(R.id.imgTab);
        if (isSelect) {
            txt_title.setTextColor(getResources().getColor(R.color.sixFColor));
            img_title.setImageResource(R.mipmap.xiafan_huang);
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.font8283Color));
            img_title.setImageResource(R.mipmap.xiafan_hei);
        }
        return newtab;
    }


    /**
     * Both ids are wired to this method through the binding class; the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.avatar_iv, R.id.tvWallet})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_iv: //设置
                setDialog();
                break;
            case R.id.tvWallet: //钱包
                WalletActivity.startActivity(this);
                break;
        }
    }

    /**
     * Clears the flow layout first so repeated calls from onResume don't stack labels, then adds
     * one inflated tag view per string in list order.
     */
    private void setLabel(List<String> list) {
        aflCotent.clearViews();
        for (int i = 0; i < list.size(); i++) {
            View item = mLayoutInflater.inflate(R.layout.item_me_label, null);
            TextView tvAttrTag = item.findViewById(R.id.tvLabel);
            tvAttrTag.setText(list.get(i));
            aflCotent.addView(item);
        }
    }

    /**
     * dialog
     */
    private void setDialog() {
        // Each menu entry starts its screen and then dismisses the dialog; the cancel entry only
        // dismisses.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_me_set_up, null);
        root.findViewById(R.id.tvEditorData).setOnClickListener(new View.OnClickListener() {//编辑资料
            @Override
            public void onClick(View view) {
                MeDataUpdateActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvWallet).setOnClickListener(new View.OnClickListener() {//钱包
            @Override
            public void onClick(View view) {
                WalletActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvAddMembers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeMembersActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvSetUp).setOnClickListener(new View.OnClickListener() {//设置
            @Override
            public void onClick(View view) {
                SetUpActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvCcancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog window spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with 0 specs (UNSPECIFIED) yields the content's natural height, which becomes
        // the window height so the dialog wraps its rows.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Runs each time the screen comes back into view, so the header and current list are read
     * again after returning from any screen opened here; it needs userID and mPresenter set before
     * the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserInfo(userID);
        // Fills the header from whatever user UserManger holds at this point; successUserInfo only
        // stores the fetched user and does not redraw the views.
        setUserInfo();
        // The list of the selected tab is fetched again: collection has its own call.
        if (type == 3) {
            mPresenter.getCollection(userID);
        } else {
            mPresenter.getWorks(userID, type);
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo() {
        user = UserManger.I().getUser();
        // An empty avatar leaves the view's current image; a failed load shows
        // head_pic_avatar_black.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(this).load(user.getAvatar()).error(R.mipmap.head_pic_avatar_black).into(mAvatarIv);
        }
        mNicknameTv.setText(user.getNickname());
        mAccountTv.setText("账号：" + user.getId());
        mSignatureTv.setText(user.getIntroduce());

        //微信
        if (!TextUtils.isEmpty(user.getWxid())) {
            mWechatTv.setText("已填写微信号");
        } else {
            mWechatTv.setText("未填写微信号");
        }

        String strSex;
        // Only the string "1" maps to 男; any other value gives 女.
        if (user.getSex().equals("1")) {
            strSex = "男";
        } else {
            strSex = "女";
        }
        List<String> list = new ArrayList<>();

        // Two labels result, e.g. age 20 with sex "1" gives "20 男", followed by the city.
        list.add(user.getAge() + " " + strSex);
        list.add(user.getCity());

        setLabel(list);
    }

    @Override
    public void onErr() {
    }

    @Override
    public void successWorks(List<MeWorksBean.ResultBean> result) {
        // Fills whichever MeVideosAdapter setViewShow installed last.
        meVideosAdapter.setNewData(result);
    }

    @Override
    public void successCollection(List<CollectionVideoBean.ResultBean> result) {
        // Fills whichever MeCollectionVideosAdapter setViewShow installed last.
        collectionVideosAdapter.setNewData(result);
    }

    @Override
    public void successUserInfo(User.ResultBean result) {
        // Only updates the cache; the views pick it up the next time setUserInfo runs.
        UserManger.I().setUser(result);
    }
}
