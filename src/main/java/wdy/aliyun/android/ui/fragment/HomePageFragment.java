/*
 * Home tab whose rg_tab radio group switches the fl_content frame between a single VideoFragment
 * and a single VideoListFragment. It also opens the nearby and search screens from two views. Both
 * children are created lazily, once, and are then only hidden and shown in child fragment
 * transactions, so each keeps its state across tab switches. The recommend tab starts checked, and
 * the video fragment starts with type 2.
 */
package wdy.aliyun.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.activity.NearFriendsActivity;
import wdy.aliyun.android.ui.activity.SearchActivity;
import wdy.aliyun.android.ui.base.BaseFragment;

public class HomePageFragment extends BaseFragment{

    private static final String TAG = "HomePageFragment";

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.rg_tab_recommend)
    RadioButton rgTabRecommend;
    @BindView(R.id.rg_tab_classify)
    RadioButton rgTabClassify;
    @BindView(R.id.nearby_tv)
    TextView mNearby;

    /**
     * Each child is created at most once and kept for the life of this fragment, which lets each
     * show method hide the other one.
     */
    private VideoFragment mVideoFragment;
    private VideoListFragment mVideoListFragment;

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // Marks the recommend tab as the starting choice, matching the type 2 video fragment shown
        // first.
        rgTabRecommend.setChecked(true);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        return mRootView;
    }

    @Override
    protected void initData() {
        // The first display shows the recommend tab's type 2, as choosing that tab later does
        // with the same VideoFragment.
        showVideoFragment(2);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Other ids are ignored, so only these two tabs switch the content.
                switch (checkId) {
                    case R.id.rg_tab_classify:
                        showmVideoListFragment();
                        break;
                    case R.id.rg_tab_recommend:
                        showVideoFragment(2);
                        break;
                }
            }
        });

        // Both click handlers pass the host activity to the target screen's static starter.
        mNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NearFriendsActivity.startActivity(getActivity());
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startActivity(getActivity());
            }
        });
    }

    /**
     * Example: after the classify tab, choosing recommend hides the list, calls setType(2) on the
     * existing video fragment and shows it, all in one committed transaction. On the first call
     * nothing is hidden yet, and the fragment is added under the tag "VideoFragment".
     */
    private void showVideoFragment(int type) {
        FragmentTransaction fragmentTran = getChildFragmentManager().beginTransaction();
        if (mVideoListFragment != null && mVideoListFragment.isAdded()) {
            fragmentTran.hide(mVideoListFragment);
        }
        if (mVideoFragment == null) {
            mVideoFragment = VideoFragment.newInstance(type);
            fragmentTran.add(R.id.fl_content, mVideoFragment, "VideoFragment");
        } else {
            mVideoFragment.setType(type);
        }
        fragmentTran.show(mVideoFragment);
        fragmentTran.commit();
    }

    /**
     * Mirrors showVideoFragment: the video fragment is hidden if it has been added. The list
     * fragment is added under "VideoListFragment" the first time and only shown after that; it has
     * no type to update.
     */
    private void showmVideoListFragment() {
        FragmentTransaction fragmentTran = getChildFragmentManager().beginTransaction();
        if (mVideoFragment != null && mVideoFragment.isAdded()) {
            fragmentTran.hide(mVideoFragment);
        }
        if (mVideoListFragment == null) {
            mVideoListFragment = VideoListFragment.newInstance();
            fragmentTran.add(R.id.fl_content, mVideoListFragment, "VideoListFragment");
        }
        fragmentTran.show(mVideoListFragment);
        fragmentTran.commit();
    }

    /**
     * 将隐藏状态传递给子 VideoFragment
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a parent fragment does not call onHiddenChanged on its children, so the state is
        // forwarded, unless the list tab keeps the video fragment hidden.
        if (mVideoFragment != null && mVideoFragment.isAdded() && !mVideoFragment.isHidden()){
            mVideoFragment.onHiddenChanged(hidden);
        }
    }
}
