/*
 * Screen fragment that fills its fl_content frame with one child VideoFragment of type 1, created
 * on first display through the child fragment manager. Its hidden state is passed on to that
 * child, because hiding a parent fragment does not notify its children.
 */
package wdy.aliyun.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.base.BaseFragment;

public class AttentionFragment extends BaseFragment {

    private static final String TAG = "HomePageFragment";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private VideoFragment mVideoFragment;
    private VideoListFragment mVideoListFragment;

    public static AttentionFragment newInstance() {
        AttentionFragment fragment = new AttentionFragment();
        return fragment;
    }

    @Override
    protected void initPrepare() {
    }


    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_attention, container, false);
        return mRootView;
    }

    @Override
    protected void initData() {
        showVideoFragment(1);
    }

    /**
     * The first call creates the VideoFragment, adds it under the tag "VideoFragment" and shows
     * it. Later calls reuse it and only update its type. The list fragment is hidden first when it
     * has been added.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwarded only once the child is attached, so a call before initData has created it does
        // nothing.
        if (mVideoFragment != null && mVideoFragment.isAdded()){
            mVideoFragment.onHiddenChanged(hidden);
        }

    }
}
