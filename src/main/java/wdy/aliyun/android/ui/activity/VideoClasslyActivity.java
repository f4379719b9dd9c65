/*
 * Shows one category's videos in a two-column grid, with one tab per category fetched through the
 * presenter; the tab whose name equals the "lableName" extra is selected first. setUpView reads
 * the current user and requests the labels and the user's purchased videos, successLabel builds
 * the tabs, sets skillid and asks for page 1, and success fills or extends the list. A tap on an
 * item plays free videos at once, plays paid ones for VIP level above 1 or already bought videos,
 * and otherwise opens a buy dialog. That dialog checks the cached wallet balance and either places
 * an order or opens a top-up prompt. The fields page, skillid, walletBean and payViseosIDBean are
 * shared by these callbacks.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.presenter.VideoClasslyActivityPresenter;
import wdy.aliyun.android.ui.adapter.VideoClasslyListAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.VideoClasslyActivityView;

@CreatePresenter(VideoClasslyActivityPresenter.class)
public class VideoClasslyActivity extends BaseActivity<VideoClasslyActivityPresenter> implements VideoClasslyActivityView {

    @BindView(R.id.tabClassly)
    TabLayout tabClassly;
    @BindView(R.id.rvLableVideo)
    RecyclerView rvLableVideo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private VideoClasslyListAdapter classlyListAdapter;
    /**
     * VIP level parsed from the user's vipid; it stays 0 when vipid is empty, and only values
     * above 1 skip the purchase check.
     */
    private int isVip = 0;

    private String lableName;
    private String skillid;
    private MeWalletBean.ResultBean walletBean;
    /**
     * One-based page counter shared by refresh, load more, tab switching, success and onErr;
     * success replaces the list when it is 1 and appends otherwise.
     */
    private int page = 1;
    /**
     * Null until successPayViseo runs; while it is null, every paid video opens the buy dialog for
     * a non-VIP user.
     */
    private List<PayVideosBean.ResultBean> payViseosIDBean;
    private User.ResultBean user;
    private int userID;
    private boolean isPayVideos = false;
    private String classlyName;

    /**
     * The label name passed here is matched by equals against the tab names in successLabel.
     */
    public static void startActivity(Context mContext, String lableName) {
        Intent intent = new Intent(mContext, VideoClasslyActivity.class);
        intent.putExtra("lableName", lableName);
        mContext.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_classly);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        user = UserManger.I().getUser();
        // A vipid that is not a whole number makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(user.getVipid())) {
            isVip = Integer.parseInt(user.getVipid());
        }
        userID = user.getId();
        lableName = getIntent().getStringExtra("lableName");

        // The wallet balance (fetched in onResume) and purchased-video list are kept by
        // successWallet and successPayViseo. The buy flow reads them on item clicks.
        mPresenter.getLabel();
        mPresenter.getPayVideosList(userID);


        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvLableVideo.setLayoutManager(layoutManager);
        // Starts with no data; the first success call fills it through setNewData.
        classlyListAdapter = new VideoClasslyListAdapter(R.layout.item_videos_classly, null, this);

        classlyListAdapter.setEnableLoadMore(false);

        classlyListAdapter.openLoadAnimation();
        rvLableVideo.setAdapter(classlyListAdapter);

    }

    @Override
    protected void setUpData() {

        classlyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data at the tapped position, so it
                // matches what is on screen.
                VideoClasslyBean.ResultBean resultBean = (VideoClasslyBean.ResultBean) adapter.getData().get(position);
                // A price of zero or less plays straight away, without the login or VIP checks.
                if (resultBean.getPrice() > 0) {
                    // A user id of 0 is treated as not logged in.
                    if (user.getId() == 0) {
                        LoginActivity.startLogin(VideoClasslyActivity.this);
                    } else {
                        // Example: vipid "2" gives isVip 2 and plays directly, while "1" gives 1
                        // and goes on to the purchased-list check.
                        if (isVip > 1) {
                            VideosPlayActivity.startActivity(VideoClasslyActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                        } else {
                            if (payViseosIDBean != null) {
                                isPayVideos = false;
                                // Linear scan matching video ids with equals; the flag is reset
                                // just before it, so a result from an earlier tap does not carry
                                // over.
                                for (int i = 0; i < payViseosIDBean.size(); i++) {
                                    if (payViseosIDBean.get(i).getVideoid().equals(resultBean.getId())) {
                                        isPayVideos = true;
                                    }
                                }
                                if (isPayVideos) {
                                    isPayVideos = true;
                                    VideosPlayActivity.startActivity(VideoClasslyActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                                } else {
                                    // The price travels to the dialog as text and is parsed back
                                    // there with Double.valueOf.
                                    setBuyDialog(String.valueOf(resultBean.getPrice()), false, resultBean.getId());
                                }
                            } else {
                                setBuyDialog(String.valueOf(resultBean.getPrice()), false, resultBean.getId());
                            }
                        }
                    }

                } else {
                    VideosPlayActivity.startActivity(VideoClasslyActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                }

            }
        });

        classlyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request; onErr moves it back if that page fails.
                page = page + 1;
                mPresenter.getVideoClassly(skillid, 10, page);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Keeps the current skillid and resets to page 1, so success replaces the list
                // rather than appending.
                mPresenter.getVideoClassly(skillid, 10, page);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 用户付费结算dialog
     */
    private void setBuyDialog(String money, boolean isShow, String videoID) {
        String strBody;
        int buyType;

        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_petsonal_view, null);
        TextView tvPayMoney = root.findViewById(R.id.tvPayMoney);
        TextView tvShowWXID = root.findViewById(R.id.tvShowWXID);
        // The amount is inserted into an HTML string that Html.fromHtml renders with the colours
        // and sizes given.
        String html = "<font color='#9c9c9c' size='14'>你将支付: </font><font color='#FC1D51' size='18' font-weight:bold >" + money + "<font color='#FC1D51' size='14'>  美术火币 </font>";
        tvPayMoney.setText(Html.fromHtml(html));
        // isShow selects the extra label's visibility, the description sent with the order and the
        // buy type together.
        if (isShow) {
            tvShowWXID.setVisibility(View.VISIBLE);
            strBody = "购买查看微信账号";
            buyType = 5;
        } else {
            tvShowWXID.setVisibility(View.GONE);
            strBody = "购买查看视频";
            buyType = 6;
        }
        root.findViewById(R.id.imgPayCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        // Buy type 5 when isShow is true, 6 otherwise. This activity passes only false.
        root.findViewById(R.id.tvPayLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An order is placed only when the balance is known and covers the price parsed
                // back from the string. Otherwise the top-up prompt opens. The dialog closes in
                // both cases.
                if (walletBean != null && walletBean.getBanlance() >= Double.valueOf(money)) {
                    // The result of this order arrives in successOeder.
                    mPresenter.getOrder(userID, Double.valueOf(money), 2, videoID, strBody, buyType);
                } else {
                    setPromptDialog();
                }
                mCameraDialog.dismiss();
            }
        });

        // Shown centred and closed by a touch outside it.
        setDialogShared(mCameraDialog, root, Gravity.CENTER, true);

    }

    /**
     * 提示充值dialog
     */
    private void setPromptDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null);
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvToTopUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the top-up screen and closes the prompt.
                WalletTopUpActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });

        setDialogShared(mCameraDialog, root, Gravity.CENTER, true);
    }


    /**
     * Used by both dialogs: it sets the content, makes the window as wide as the screen and as
     * tall as the measured content with 0.9 alpha, then shows it.
     */
    public void setDialogShared(Dialog mCameraDialog, LinearLayout root, int gravity, boolean isClick) {

        // 设置布局
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(isClick);

        Window dialogWindow = mCameraDialog.getWindow();
        // 设置窗口显示
        dialogWindow.setGravity(gravity);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // 设置以屏幕左上角为原点，设置x,y初始值，相对于gravity
        lp.y = 0;

        // 获取屏幕的宽和高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置dialog宽度为屏幕的宽度
        lp.width = dm.widthPixels;
        // A measure spec of 0 is UNSPECIFIED, so the inflated view, which has not been laid out
        // yet, reports its natural height for the next line.
        root.measure(0, 0);
        // 设置dialog高度为弹窗的高度
        lp.height = root.getMeasuredHeight();
        // 设置窗口透明度
        lp.alpha = 0.9f;
        // Applying the changed params to the window makes the gravity, size and alpha take effect
        // before show.
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }


    @OnClick({R.id.imgBack})
    public void walletOnClick(View view) {
        // imgBack is the only id bound to this handler, so any click here finishes the activity.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    @Override
    public void success(List<VideoClasslyBean.ResultBean> result) {
        Log.e("size-videoclassly", result.size() + "");
        // The same page check decides between replacing and appending; for later pages it also
        // ends the load-more spinner.
        if (page == 1) {
            classlyListAdapter.setNewData(result);
        } else {
            classlyListAdapter.addData(result);
            classlyListAdapter.loadMoreComplete();
        }
        // An empty page tells the adapter that no more pages follow.
        if (result.size() == 0) {
            classlyListAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void successLabel(List<SkillNameEntity.ResultBean> result) {
        // Clearing first keeps a repeated label response from duplicating tabs.
        tabClassly.removeAllTabs();
        for (int i = 0; i < result.size(); i++) {
            tabClassly.addTab(tabClassly.newTab().setText(result.get(i).getName()));
            // If no name matches, skillid keeps its earlier value, which is null on the first
            // call, and that value is sent in the request below.
            if (lableName.equals(result.get(i).getName())) {
                skillid = result.get(i).getId() + "";
                tabClassly.getTabAt(i).select();
                classlyName = lableName;
                classlyListAdapter.setClasslyName(classlyName);
            }
        }

        // The first page is requested explicitly here, because the selection made in the loop
        // happens before the listener below is added and so starts no request.
        mPresenter.getVideoClassly(skillid, 10, 1);

        tabClassly.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                // Tab positions line up with indexes in result because the tabs were added in list
                // order.
                skillid = result.get(tab.getPosition()).getId() + "";
                classlyName = result.get(tab.getPosition()).getName();
                classlyListAdapter.setClasslyName(classlyName);
                mPresenter.getVideoClassly(skillid, 10, page);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onErr() {
        // Only a failed later page updates the adapter. A failed first page leaves the list as it
        // is. The page goes back, so a retry asks for the failed page again.
        if (page >= 2) {
            page = page - 1;
            classlyListAdapter.loadMoreFail();
        }
    }

    @Override
    public void successWallet(MeWalletBean.ResultBean result) {
        // Null until the first wallet response arrives; the buy dialog treats null as too little
        // balance.
        walletBean = result;
    }

    @Override
    public void successOeder(OrderBean orderBean) {
        // Reloading the purchased list after code "200" makes the next click on the bought video
        // play instead of opening the buy dialog; the balance is reloaded with it.
        if (orderBean.getCode().equals("200")) {
            mPresenter.getPayVideosList(userID);
            mPresenter.getWalletMoney(userID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance reloads on every resume, so it is current after the top-up screen closes.
        mPresenter.getWalletMoney(userID);
    }

    @Override
    public void successPayViseo(List<PayVideosBean.ResultBean> result) {
        payViseosIDBean = result;
        // The same list is also handed to the adapter.
        classlyListAdapter.setPayVideosID(result);
    }
}
