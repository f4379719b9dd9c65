/*
 * Shows a scrolling list of videos below a header that holds an image banner and a grid of
 * category shortcuts, and opens other screens when these are tapped. initView inflates the page
 * layout. initData then builds the header, attaches it to the video adapter and asks the presenter
 * for the list. The presenter answers through success, which fills the adapter, or through onErr,
 * which leaves only the header showing.
 */
package wdy.aliyun.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.model.entity.Commission;
import wdy.aliyun.android.model.entity.MeMembersPriBean;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.presenter.VideoClasslyPresenter;
import wdy.aliyun.android.ui.activity.PersonalCenterActivity;
import wdy.aliyun.android.ui.activity.VideoClasslyActivity;
import wdy.aliyun.android.ui.activity.VideosPlayActivity;
import wdy.aliyun.android.ui.adapter.MeMembersPriAdapter;
import wdy.aliyun.android.ui.adapter.VideoListAdapter;
import wdy.aliyun.android.ui.base.BaseFragment;
import wdy.aliyun.android.utils.TextFontUtils;
import wdy.aliyun.android.view.VideoClasslyView;
import wdy.aliyun.android.widget.banner.BannerView;
import wdy.aliyun.android.widget.banner.BannerViewHolder;
import wdy.aliyun.android.widget.banner.CirclePageIndicator;

/**
 * mPresenter is typed by the generic argument VideoClasslyPresenter, the same class named in this
 * annotation.
 */
@CreatePresenter(VideoClasslyPresenter.class)
public class VideoListFragment extends BaseFragment<VideoClasslyPresenter> implements VideoClasslyView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    VideoListAdapter mVideoListAdapter;
    LinearLayoutManager mLayoutManager;

    BannerView mBannerView;
    RecyclerView rvClassly;
    GridLayoutManager mGridLayoutManager;
    MeMembersPriAdapter meMembersPriAdapter;

    public static VideoListFragment newInstance() {
        VideoListFragment fragment = new VideoListFragment();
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
        mRootView = inflater.inflate(R.layout.fragment_video_list_page, container, false);
        return mRootView;
    }

    @Override
    protected void initData() {

        // The header is inflated without a parent because it is handed to the video adapter as a
        // header view rather than placed in the page layout; the banner and the category grid are
        // looked up inside it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_list_header, null);
        mBannerView = v.findViewById(R.id.banner_view);
        rvClassly = v.findViewById(R.id.rvClassly);


        // The indicator gets its count from data.size(), so the dots always match the pages.
        final List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.banner01);
        data.add(R.mipmap.banner01);
        data.add(R.mipmap.banner01);
        // The banner shows the same image three times, and clicking a page only shows a toast with
        // its position.
        mBannerView.setData(data, new BannerViewHolder(getContext()));
        mBannerView.setNesting(true, 20);
        mBannerView.setIndicator(new CirclePageIndicator(data.size()));
        mBannerView.setOnPageClickListener(new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                String toast = "this is page " + position;
                Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });

        List<Commission> commissions = new ArrayList<>();
        commissions.add(new Commission());
        commissions.add(new Commission());
        commissions.add(new Commission());
        // Five columns for the ten entries from getClassslyIcoFont give two rows of icons.
        mGridLayoutManager = new GridLayoutManager(mRootView.getContext(), 5);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvClassly.setLayoutManager(mGridLayoutManager);
        meMembersPriAdapter = new MeMembersPriAdapter(R.layout.item_homepage_classly, TextFontUtils.getClassslyIcoFont());
        rvClassly.setAdapter(meMembersPriAdapter);
        meMembersPriAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               MeMembersPriBean  meMembersPriBean= (MeMembersPriBean) adapter.getData().get(position);
                // The entry titled "全部" does not pass its own title. Instead it opens the category
                // screen with "高考美术", the first title in the same list, while every other entry
                // passes its own title unchanged.
                if (meMembersPriBean.getTitle().equals("全部")){
                    VideoClasslyActivity.startActivity(getContext(), "高考美术");
                }else {
                    VideoClasslyActivity.startActivity(getContext(), meMembersPriBean.getTitle());
                }
            }
        });
        // mRootView.getContext() relies on initView having run first; the adapter starts with null
        // data and is filled later by success.
        mLayoutManager = new LinearLayoutManager(mRootView.getContext());
        mVideoListAdapter = new VideoListAdapter(R.layout.item_video_list_rv, null, getActivity());
        mVideoListAdapter.openLoadAnimation();
        mVideoListAdapter.setHeaderView(v);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(mVideoListAdapter);
        // The request is made only after the adapter is attached, so the list delivered to success
        // has an adapter to go into.
        mPresenter.getVideoClassly("1", 10, 1);

        mVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both cases read the clicked item from the adapter's data by position; clicks on
                // other child views fall through the switch and do nothing.
                VideoClasslyBean.ResultBean resultBean = (VideoClasslyBean.ResultBean) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.imgVideoThumbnail:
                        // The player gets the item plus its uploader's id, avatar and nickname;
                        // getUser() must be non-null here.
                        VideosPlayActivity.startActivity(getActivity(), resultBean, null, null, "3",
                                resultBean.getUserId(), resultBean.getUser().getAvatar(), resultBean.getUser().getNickname());
                        break;
                    case R.id.item_avatar:
                        PersonalCenterActivity.startActivity(getActivity(),resultBean.getUserId());
                        break;
                }
            }
        });

    }

    @Override
    public void success(List<VideoClasslyBean.ResultBean> result) {
        // Replaces the whole list rather than appending, so each call shows only the latest
        // result.
        mVideoListAdapter.setNewData(result);
    }

    @Override
    public void onErr() {

    }
}
