/*
 * Main screen with a bottom bar. The home, attention and piazza tabs swap fragments inside fl_main
 * by hiding the current one and showing the chosen one, so each fragment is added once and then
 * kept. The issue tab opens a type picker that starts IssueActivity, and the me tab opens the
 * login screen or MeActivity depending on whether a user id is set. mCurrent records the visible
 * fragment, and showFragment hides it on the next switch.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import wdy.aliyun.android.R;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.ui.fragment.AttentionFragment;
import wdy.aliyun.android.ui.fragment.HomePageFragment;
import wdy.aliyun.android.ui.fragment.PiazzaFragment;

/**
 * 主页：首页、关注、广场三个页面用 hide/show 切换；发布和我打开各自的页面。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tvTabHome)
    TextView tvTabHome;
    @BindView(R.id.tvTabAttention)
    TextView tvTabAttention;
    @BindView(R.id.tvTabPiazza)
    TextView tvTabPiazza;

    /**
     * The fragment shown last, which stays null until the first showFragment call.
     */
    private Fragment mCurrent;
    private HomePageFragment mHomePageFragment;
    private AttentionFragment mAttentionFragment;
    private PiazzaFragment mPiazzaFragment;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The home fragment is built here, while the attention and piazza fragments are created on
        // their first tab click and reused after that.
        mHomePageFragment = HomePageFragment.newInstance();
        showFragment(mHomePageFragment, tvTabHome);
    }

    @Override
    protected void setUpData() {

    }

    @OnClick({R.id.tvTabHome, R.id.tvTabAttention, R.id.tvTabIssue, R.id.tvTabPiazza, R.id.tvTabMe})
    public void mainOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabHome:
                showFragment(mHomePageFragment, tvTabHome);
                break;
            case R.id.tvTabAttention:
                if (mAttentionFragment == null) {
                    mAttentionFragment = AttentionFragment.newInstance();
                }
                showFragment(mAttentionFragment, tvTabAttention);
                break;
            case R.id.tvTabIssue:
                // Items are indexed from 0, so picking 视频 (index 1) passes type 2 to
                // IssueActivity.
                new AlertDialog.Builder(this).setItems(new String[]{"图片", "视频", "课程"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 类型 1图片，2视频，3课程
                        IssueActivity.startActivity(MainActivity.this, which + 1);
                    }
                }).show();
                break;
            case R.id.tvTabPiazza:
                if (mPiazzaFragment == null) {
                    mPiazzaFragment = PiazzaFragment.newInstance();
                }
                showFragment(mPiazzaFragment, tvTabPiazza);
                break;
            case R.id.tvTabMe:
                // A user id of 0 counts as not signed in and sends the tap to the login screen.
                if (UserManger.I().getUser().getId() == 0) {
                    LoginActivity.startLogin(this);
                } else {
                    MeActivity.startActivity(this);
                }
                break;
        }
    }

    private void showFragment(Fragment fragment, TextView tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // Adds the fragment only on its first display. Later switches just show it, so it is kept
        // between tab changes.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_main, fragment);
        }
        transaction.show(fragment).commit();
        mCurrent = fragment;
        // Only the three fragment tabs get a selected state, and exactly one of them is selected
        // after each switch.
        tvTabHome.setSelected(tab == tvTabHome);
        tvTabAttention.setSelected(tab == tvTabAttention);
        tvTabPiazza.setSelected(tab == tvTabPiazza);
    }
}
