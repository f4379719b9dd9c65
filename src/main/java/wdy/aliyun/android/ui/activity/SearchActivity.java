/*
 * Runs a video search screen with two ways in: tapping one of the fixed hot labels, or typing a
 * query and pressing the keyboard's search action. Both paths look up a skill ID by matching the
 * text against skill names from the presenter, then request one page of 10 videos. Results come
 * back through the SearchView callbacks. These use the shared `page` field to decide whether to
 * replace the list or append to it. Setup also loads the label list, wallet balance and paid-video
 * list; a priced video either plays, sends the user to login, or opens a purchase dialog that
 * checks the balance before ordering. `setUpData` attaches listeners to the adapter that
 * `setUpView` creates, so it must run after it.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import wdy.aliyun.android.presenter.SearchPresenter;
import wdy.aliyun.android.ui.adapter.SearchListAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.SearchView;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

/**
 * 描述：搜索页面
 */
@CreatePresenter(SearchPresenter.class)

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
    /**
     * The flow reports clicks by position, and that position indexes `mData`, so the child order
     * from `setLabel` must match the array order.
     */
    @BindView(R.id.aflCotent)
    AutoFlowLayout aflCotent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.edSearchKey)
    EditText edSearchKey;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.llHot)
    LinearLayout llHot;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Parsed from the user's vipid and left at 0 when that string is empty; values above 1 unlock
     * every priced video in the item click handler.
     */
    private int isVip = 0;
    /**
     * Page of the current search, counted from 1. `success` reads it to choose replace or append,
     * so each request path sets it before calling `getSearchVideo`.
     */
    private int page = 1;
    private boolean isPayVideos = false;
    /**
     * These strings are both the visible hot labels and the text matched against skill names when
     * a label is tapped.
     */
    private String[] mData = new String[]{"高考美术", "名师大咖", "画家", "画廊"};
    private SearchListAdapter searchListAdapter;
    /**
     * Skill ID sent as the search key; set to 0 when the skill list has not arrived yet.
     */
    private int skillNameID = 0;
    private int userID;
    private MeWalletBean.ResultBean walletBean;
    /**
     * The user's paid videos, compared by video id in the item click handler; null until
     * `successPayViseo` delivers them.
     */
    private List<PayVideosBean.ResultBean> payViseosIDBean;
    private List<SkillNameEntity.ResultBean> skillNameBean;
    /**
     * Name of the matched skill, handed to the adapter on every successful result.
     */
    private String strSkillName;
    private User.ResultBean user;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The search, wallet and paid-list requests below are all keyed by this user's id.
        user = UserManger.I().getUser();
        if(!TextUtils.isEmpty(user.getVipid())) {
            isVip = Integer.parseInt(user.getVipid());
        }
        // Builds the label views from `mData` before the click listener is attached below.
        setLabel();
        userID = user.getId();
        // These three requests return through `successLabel`, `successWallet` and
        // `successPayViseo`, which fill the fields read by the click handlers.
        mPresenter.getLabel();
        mPresenter.getWalletMoney(userID);
        mPresenter.getPayVideosList(userID);
        // A two-column grid; `GridLayoutManager` extends `LinearLayoutManager`, which is why it
        // fits this declared type.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows appear once `success` calls `setNewData`.
        searchListAdapter = new SearchListAdapter(R.layout.item_videos_classly, null, this);
        searchListAdapter.setEnableLoadMore(false);
        searchListAdapter.openLoadAnimation();
        rvSearch.setAdapter(searchListAdapter);

        aflCotent.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Scans every loaded skill and compares names exactly; if several share the
                // label's text, the last one wins.
                if (skillNameBean != null) {
                    for (int i = 0; i < skillNameBean.size(); i++) {
                        if (skillNameBean.get(i).getName().equals(mData[position])) {
                            skillNameID = skillNameBean.get(i).getId();
                            strSkillName = skillNameBean.get(i).getName();
                        }
                    }
                } else {
                    skillNameID = 0;
                }

                // Reset to 1 so `success` replaces the old results instead of appending to them.
                page = 1;
                mPresenter.getSearchVideo(skillNameID, 10, page);
            }
        });

        edSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning false leaves the event to the
                // default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String strSearch = edSearchKey.getText().toString().trim();
                    // A blank or whitespace-only query sends no request and brings the hot labels
                    // back into view.
                    if (!TextUtils.isEmpty(strSearch)) {
                        // Results are shown in place of the labels before the request returns.
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        llHot.setVisibility(View.GONE);
                        if (skillNameBean != null) {
                            for (int i = 0; i < skillNameBean.size(); i++) {
                                if (skillNameBean.get(i).getName().equals(strSearch)) {
                                    skillNameID = skillNameBean.get(i).getId();
                                    strSkillName = skillNameBean.get(i).getName();
                                }
                            }
                        } else {
                            skillNameID = 0;
                        }
                        page = 1;
                        mPresenter.getSearchVideo(skillNameID, 10, page);
                    } else {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        llHot.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });


    }

    @Override
    protected void setUpData() {
        searchListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks carry the adapter position, which indexes the adapter's
                // current data list.
                VideoClasslyBean.ResultBean resultBean = (VideoClasslyBean.ResultBean) adapter.getData().get(position);

                // A price of 0 or less plays directly, and so does a priced video the user has
                // already paid for; the other priced cases go to login or to the buy dialog.
                if (resultBean.getPrice() > 0) {
                    // A user id of 0 is treated as not logged in.
                    if (user.getId() == 0) {
                        LoginActivity.startLogin(SearchActivity.this);
                    } else {
                        if (isVip > 1) {//大于1就是会员，可以查看所有视频
                            VideosPlayActivity.startActivity(SearchActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                        } else {//是否有资格可以查看视频
                            if (payViseosIDBean != null) {
                                // Reset on each click so a match from an earlier click does not
                                // carry over; the loop then checks every paid entry for this
                                // video's id.
                                isPayVideos = false;
                                for (int i = 0; i < payViseosIDBean.size(); i++) {
                                    if (payViseosIDBean.get(i).getVideoid().equals(resultBean.getId())) {
                                        isPayVideos = true;
                                    }
                                }
                                if (isPayVideos) {
                                    isPayVideos = true;
                                    VideosPlayActivity.startActivity(SearchActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                                } else {
                                    // `isShow` false makes the dialog order a video purchase, so
                                    // the order's buy type is 6.
                                    setBuyDialog(String.valueOf(resultBean.getPrice()), false, resultBean.getId());
                                }
                            } else {
                                setBuyDialog(String.valueOf(resultBean.getPrice()), false, resultBean.getId());
                            }
                        }
                    }
                } else {
                    VideosPlayActivity.startActivity(SearchActivity.this, resultBean, null, null, "3", resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                }
            }
        });
        searchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onErr rolls it back if it fails.
                page = page + 1;
                mPresenter.getSearchVideo(skillNameID, 10, page);
            }
        });

        // Refresh reloads page 1 and stops the spinner at once rather than waiting for `success`.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getSearchVideo(skillNameID, 10, page);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 设置数据
     */
    private void setLabel() {
        // Cleared first so a repeat call does not duplicate the labels.
        aflCotent.clearViews();
        for (int i = 0; i < mData.length; i++) {
            // Inflated without a parent; the flow layout applies its own layout params when
            // `addView` is called.
            View item = LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.item_search_label, null);
            TextView tvAttrTag = item.findViewById(R.id.tvLabel);
            tvAttrTag.setText(mData[i]);
            aflCotent.addView(item);
        }
    }

    /**
     * 购买弹窗
     *
     * @param money  资费
     * @param isShow 是否为了展示微信号
     */
    private void setBuyDialog(String money, boolean isShow, String videoID) {
        // Builds and shows the purchase sheet. `isShow` picks the order body and buy type: true
        // gives type 5 and shows `tvShowWXID`, false gives type 6 and hides it.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_petsonal_view, null);
        TextView tvPayMoney = root.findViewById(R.id.tvPayMoney);
        TextView tvShowWXID = root.findViewById(R.id.tvShowWXID);
        // The price is shown through `Html.fromHtml`, which renders the font tags as coloured
        // spans.
        String strPay = "<font color='#9c9c9c' size='14'>你将支付: </font><font color='#FC1D51' size='18' font-weight:bold >"
                + money + "<font color='#FC1D51' size='14'>  美术火币 </font>";
        tvPayMoney.setText(Html.fromHtml(strPay));
        String strBody = "";
        int buyType = 0;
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
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        // Copies made effectively final so the anonymous click listener can capture them.
        String strBodyFinal = strBody;
        int buyTypeFinal = buyType;
        root.findViewById(R.id.tvPayLook).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compares the cached balance with the price parsed from `money`. For example, a
                // balance of 5.0 and a money of "8" opens the top-up prompt instead of placing an
                // order. The dialog closes in both branches.
                if (walletBean.getBanlance() >= Double.valueOf(money)) {//判断余额
                    mPresenter.getOrder(userID, Double.valueOf(money), 2, videoID, strBodyFinal, buyTypeFinal);
                } else {//余额不足
                    setPromptDialog();

                }
                mCameraDialog.dismiss();
            }
        });
        setDialogShared(mCameraDialog, root, Gravity.CENTER, true);
    }

    /**
     * 余额不足提醒
     */
    private void setPromptDialog() {
        // Shown when the balance is too low; the user can close it or go to the top-up screen.
        final Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_prompt, null);
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        root.findViewById(R.id.tvToTopUp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WalletTopUpActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });
        setDialogShared(mCameraDialog, root, Gravity.CENTER, true);
    }

    /**
     * Shows the dialog centred at full screen width. The height comes from measuring `root` with
     * both specs 0, which is `MeasureSpec.UNSPECIFIED`, so the window wraps the content.
     * `setContentView` must come before the measure, and `show` comes last so the attributes
     * already apply.
     */
    public void setDialogShared(Dialog mCameraDialog, LinearLayout root, int gravity, boolean isClick) {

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
        // 0.9 makes the whole dialog window slightly translucent.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Only `tvCancel` is bound, and it closes the screen.
     */
    @OnClick({R.id.tvCancel})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    public void success(List<VideoClasslyBean.ResultBean> result) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        llHot.setVisibility(View.GONE);
        // Page 1 replaces the list; later pages append and clear the loading footer. An empty
        // result then ends paging: for example, page 3 returning nothing appends nothing,
        // completes the load and calls `loadMoreEnd`.
        if (page == 1) {
            searchListAdapter.setNewData(result);
        } else {
            searchListAdapter.addData(result);
            searchListAdapter.loadMoreComplete();
        }
        searchListAdapter.setClasslyName(strSkillName);
        if (result.size() == 0) {
            searchListAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void successLabel(List<SkillNameEntity.ResultBean> result) {
        // Kept for the name matching in the label and search handlers.
        skillNameBean = result;
    }


    @Override
    public void onErr() {
        // Only failures while paging are shown. A failed first page leaves the current list as it
        // is. The page goes back, so a retry asks for the failed page again.
        if (page >= 2) {
            page = page - 1;
            searchListAdapter.loadMoreFail();
        }
    }

    @Override
    public void successWallet(MeWalletBean.ResultBean result) {
        // Cached balance read by the buy dialog's pay button.
        walletBean = result;
    }

    @Override
    public void successOeder(OrderBean orderBean) {
        // The code is compared as a string; on "200" the paid list is fetched again so the new
        // purchase counts in the item click check and in the adapter.
        if (orderBean.getCode().equals("200")) {
            mPresenter.getPayVideosList(userID);
        }
    }

    @Override
    public void successPayViseo(List<PayVideosBean.ResultBean> result) {
        // Stored here for the click check and also passed to the adapter.
        payViseosIDBean = result;
        searchListAdapter.setPayVideosID(result);
    }

}
