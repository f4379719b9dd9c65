/*
 * Shows a vertically paged, full-screen video feed in a RecyclerView with social actions for each
 * item. The presenter loads pages of 100 items, and success appends them to the adapter. The pager
 * listener binds and plays the page that comes into view and releases the player for the page that
 * leaves. A single AliyunVodPlayer is shared by every item: it is created on the first
 * surfaceCreated after a release, and it is paused, resumed or released by the fragment lifecycle.
 * Shared fields such as isCollect, isPause, mSurfaceView and the comment dialog's tvComment and
 * adapter hold the state of whichever item was bound, tapped or opened last.
 */
package wdy.aliyun.android.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.model.entity.Skills;
import wdy.aliyun.android.presenter.SkillsFragmentPresenter;
import wdy.aliyun.android.ui.activity.LoginActivity;
import wdy.aliyun.android.ui.activity.PersonalCenterActivity;
import wdy.aliyun.android.ui.adapter.CommentsAdapter;
import wdy.aliyun.android.ui.base.BaseFragment;
import wdy.aliyun.android.utils.CircleTransform;
import wdy.aliyun.android.utils.CommonUtils;
import wdy.aliyun.android.utils.ShareUtils;
import wdy.aliyun.android.utils.SingleDoubleClickListener;
import wdy.aliyun.android.view.ISkillsFragmentView;
import wdy.aliyun.android.widget.OnViewPagerListener;
import wdy.aliyun.android.widget.PagerLayoutManager;

/**
 * Presenter results come back through the ISkillsFragmentView callbacks below: success for video
 * pages and successComment for comment lists.
 */
@CreatePresenter(SkillsFragmentPresenter.class)
public class VideoFragment extends BaseFragment<SkillsFragmentPresenter> implements ISkillsFragmentView {


    private static final String TAG = "VideoFragment";
    /**
     * Holds every loaded video across pages. It is created empty in initData, so setType and
     * success need initData to have run first.
     */
    private MyAdapter mAdapter;
    /**
     * The vertical pager. Each child is one full-screen item from item_view_pager.
     */
    @BindView(R.id.live_playing_viewpager)
    RecyclerView mPlayingViewPager;

    /**
     * Holds the SurfaceView that initSurface built most recently. Every bind replaces it,
     * including binds of neighbouring items, and removeSurface sets it to null.
     */
    private SurfaceView mSurfaceView;
    /**
     * Holds the ids of users followed from this screen, each stored as both key and value.
     * containsValue is checked alongside the item's isAttention flag, so a follow done here hides
     * the follow button on every later bind of that user's videos.
     */
    private HashMap<Integer, Integer> weakFouceIds = new HashMap<>();
    /**
     * Both fields are replaced each time a comment dialog opens, so successComment always writes
     * into the latest dialog. Both are null until the first dialog opens.
     */
    TextView tvComment;
    CommentsAdapter adapter;

    /**
     * Sets the video category sent with every getVideos request. It comes from the arguments in
     * initPrepare or from setType.
     */
    private int type = 1;
    /**
     * Holds the next page to request. Each request post-increments it: the first call sends 1 and
     * leaves 2.
     */
    int page = 1;
    /**
     * Holds the one player shared by all items, or null when none exists. surfaceCreated builds
     * it, and releaseVideo and onDestroyView stop, release and clear it.
     */
    public AliyunVodPlayer aliyunVodPlayer = null;
    /**
     * Like state of the item last bound or tapped: 1 = collected, 0 = not. A tap on the heart or
     * a double tap on the video first takes it from the tapped item, then flips it and keeps the
     * new state in the item.
     */
    private int isCollect = 0;

    /**
     * Stores type in the arguments Bundle, where initPrepare reads it back.
     */
    public static VideoFragment newInstance(int type) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // getArguments returns null unless the fragment was built through newInstance or given
        // arguments some other way.
        type = getArguments().getInt("type");
    }

    /**
     * Does nothing here. Pausing is handled in onPause and onHiddenChanged.
     */
    @Override
    protected void onInvisible() {
    }

    /**
     * Stops and releases the player with the view. The field is cleared, so a new view builds a
     * fresh player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }

    }

    @Override
    public void onPause() {
        // Pauses only when a player exists. After a page release or onDestroyView the field is
        // null and nothing happens.
        super.onPause();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        // Resumes the existing player only. A released player is not rebuilt here; a new one comes
        // only from the next surfaceCreated.
        super.onResume();
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.resume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide fragment transactions do not trigger onPause or onResume, so this applies
        // the same pause and resume to the shared player.
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.pause();
            }
        } else {
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.resume();
            }
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment machinery adds the returned view
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_video_page, container, false);
        return mRootView;
    }

    @Override
    protected void initData() {

        // Pages one item at a time and reports page events through the listener set below.
        PagerLayoutManager mLayoutManager =
                new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        // Starts with an empty list. Items arrive asynchronously through success.
        mAdapter = new MyAdapter(new ArrayList<Skills.ResultBean>());
        mPlayingViewPager.setLayoutManager(mLayoutManager);
        mPlayingViewPager.setAdapter(mAdapter);

        // Requests the first page with the current user's id, the category, a page size of 100 and
        // page 1, which leaves page at 2.
        mPresenter.getVideos(UserManger.I().getUser().getId(), type, 100, page++);


        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // Plays the first item once the first page view is laid out.
                playVideo(0, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // Stops and releases the player and empties the surface container of the page
                // being left.
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                // Rebinds the selected page, and the new surface starts playback when it is
                // created.
                playVideo(position, view);
                // Fetches the next page when the last loaded item is selected. With 100 items
                // loaded, selecting position 99 requests page 2.
                if (mAdapter.getDataSize() - 1 == position) {
                    mPresenter.getVideos(UserManger.I().getUser().getId(), type, 100, page++);

                }
            }
        });

    }

    /**
     * Runs initSurface again on the view's holder, which puts a fresh SurfaceView in it. Playback
     * begins from that surface's surfaceCreated callback. A null view does nothing.
     */
    private void playVideo(int position, View view) {

        if (view != null) {

            mAdapter.initSurface((MyAdapter.ViewHolder) mPlayingViewPager.getChildViewHolder(view), position);

        }
    }

    private void releaseVideo(View view) {

        // Clears the surface only when a player existed. Stopping, then releasing, then nulling
        // the field makes the next surfaceCreated build a new player.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            removeSurface(view);
        }

    }

    private void removeSurface(View itemView) {
        if (itemView != null) {
            // Removing every child of the container detaches the item's SurfaceView, which
            // destroys its surface.
            FrameLayout mSurfaceContainer = itemView.findViewById(R.id.liveplaying_surfaceview);
            mSurfaceContainer.removeAllViews();
            mSurfaceView = null;
        }
    }

    @Override
    public void success(List<Skills.ResultBean> result) {

        // Appends the page and refreshes the whole list, which rebinds the visible items through
        // initSurface.
        mAdapter.addDatas(result);
    }

    @Override
    public void onErr() {

    }

    @Override
    public void successComment(Comment comment) {
        // Does nothing unless a comment dialog has opened at some point. A non-empty list is
        // appended, the count label is updated, and load-more is disabled. An empty list only ends
        // the load-more state, and the label keeps its previous text.
        if (adapter != null) {
            if (comment.getResult().getList() != null && comment.getResult().getList().size() > 0) {
                adapter.addData(comment.getResult().getList());
                tvComment.setText(comment.getResult().getCount() + "条评论");
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();

            } else {
                adapter.loadMoreComplete();
            }
        }

    }


    /**
     * Switches category by clearing the list, resetting page to 1 and requesting page 1 at once,
     * which leaves page at 2.
     */
    public void setType(int type) {
        this.type = type;
        mAdapter.clear();
        page = 1;
        mPresenter.getVideos(UserManger.I().getUser().getId(), type, 100, page++);
    }

    /**
     * Binds each video item. initSurface does the full bind for both onBindViewHolder and
     * playVideo.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<Skills.ResultBean> mSkills;
        /**
         * Becomes true after a single tap pauses playback, and tells the play button whether to
         * resume or replay. It is shared by all holders and reset to false on every bind.
         */
        boolean isPause = false;


        public MyAdapter(List<Skills.ResultBean> skills) {
            mSkills = skills;
        }

        public void addDatas(List<Skills.ResultBean> skills) {
            // Adds to the existing list and refreshes every row, so the visible items are rebound.
            if (mSkills != null) {
                mSkills.addAll(skills);
                notifyDataSetChanged();
            }

        }

        public int getDataSize() {
            return mSkills.size();
        }

        public void clear() {
            mSkills.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // All binding, including the new surface and every click listener, happens in
            // initSurface.
            initSurface(holder, position);
        }

        @Override
        public int getItemCount() {
            return mSkills.size();
        }

        /**
         * Rebuilds the item's surface, wires its follow, profile, like, share, comment and play
         * controls, posts a watch count and registers the surface callback that starts the shared
         * player. Always returns true.
         */
        public boolean initSurface(final ViewHolder holder, final int position) {
            // Paints the container black, so the space behind the surface shows black before a
            // frame is drawn.
            holder.mSurfaceContainer.setBackgroundColor(Color.rgb(0, 0, 0));
            mSurfaceView = new SurfaceView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(params);
            // Emptying the container first keeps one surface per item, because every bind adds a
            // new one.
            holder.mSurfaceContainer.removeAllViews();
            holder.mSurfaceContainer.addView(mSurfaceView);
            //个人关注
            if (!mSkills.get(position).isAttention() && !weakFouceIds.containsValue(mSkills.get(position).getUserId())) {
                // Shows the follow button only when the item is not followed and its poster is not
                // in weakFouceIds.
                holder.imageAt.setVisibility(View.VISIBLE);
                holder.imageAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user id of 0 is treated as not logged in and opens login instead.
                        if (UserManger.I().getUser().getId() == 0) {
                            LoginActivity.startLogin(getContext());
                        } else {
                            // Sends a follow request with the current user, the poster and 0. On
                            // success it hides the button and records the poster, so the poster's
                            // other videos also bind without the button.
                            ApiFactory.getInstance().getApiSingleton()
                                    .attention(UserManger.I().getUser().getId(), mSkills.get(position).getUserId(), 0)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleObserver<BaseEntity>() {
                                        @Override
                                        public void onNext(BaseEntity base) {
                                            super.onNext(base);
                                            holder.imageAt.setVisibility(View.GONE);
                                            weakFouceIds.put(mSkills.get(position).getUserId(), mSkills.get(position).getUserId());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Logger.e(e.getMessage());
                                        }
                                    });
                        }
                    }
                });
            } else {
                // Hides the button for posters already followed, either by the item's flag or from
                // this screen.
                holder.imageAt.setVisibility(View.GONE);
            }
            // 和播放有关
            holder.img_play.setVisibility(View.GONE);

            // Opens the poster's profile from the avatar only when the poster is followed.
            // Otherwise the tap is ignored.
            holder.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSkills.get(position).isAttention() || weakFouceIds.containsValue(mSkills.get(position).getUserId())) {
                        PersonalCenterActivity.startActivity(getContext(), mSkills.get(position).getUserId());
                    }
                }
            });
            //喜欢
            if (mSkills.get(position).isCollected()) {
                // The field and the icon take the item's stored flag at bind time.
                isCollect = 1;
                holder.imgLike.setImageResource(R.mipmap.ico_like_red);
            } else {
                isCollect = 0;
                holder.imgLike.setImageResource(R.mipmap.ico_like_white);
            }
            // The new state is stored in the item before either request is sent, so a rebind shows
            // it even if a request fails.
            holder.imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCollect = mSkills.get(position).isCollected() ? 1 : 0;
                    if (isCollect == 1) {
                        isCollect = 0;
                        holder.imgLike.setImageResource(R.mipmap.ico_like_white);
                    } else {
                        isCollect = 1;
                        holder.imgLike.setImageResource(R.mipmap.ico_like_red);
                    }
                    mSkills.get(position).setCollected(isCollect == 1);
                    // Sends watch count plus one and the like count moved by one. With likenum 20,
                    // liking sends 21 and unliking sends 19. No schedulers are set, and the result
                    // and errors are ignored.
                    ApiFactory.getInstance().getApiSingleton()
                            .post_video_info(mSkills.get(position).getId(), mSkills.get(position).getWatchnumber() + 1, (isCollect == 0) ? mSkills.get(position).getLikenum() - 1 : mSkills.get(position).getLikenum() + 1)
                            .subscribe(new SimpleObserver<BaseEntity>() {
                                @Override
                                public void onNext(BaseEntity result) {
                                    super.onNext(result);

                                }

                                @Override
                                public void onError(Throwable e) {


                                }
                            });

                    // Sends the new collect state, 1 or 0. The response handler reads the shared
                    // isCollect when it arrives, so a bind or tap in between decides which toast
                    // and icon appear.
                    ApiFactory.getInstance().getApiSingleton()
                            .postVideoCollect(mSkills.get(position).getId(), UserManger.I().getUser().getId(), isCollect)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<BaseEntity>() {
                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    super.onNext(baseEntity);
                                    if (isCollect == 1) {
                                        ToastUtil.showToast(getContext(), "收藏成功！");
                                        holder.imgLike.setImageResource(R.mipmap.ico_like_red);
                                    } else {
                                        ToastUtil.showToast(getContext(), "取消成功！");
                                        holder.imgLike.setImageResource(R.mipmap.ico_like_white);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(e.getMessage());
                                }
                            });

                }
            });


            holder.tv_stars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            // Opens the poster's profile without the follow check used by the avatar.
            holder.tv_stars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalCenterActivity.startActivity(getActivity(), mSkills.get(position).getUserId());
                }
            });
            // The label formats the like count through convertDigit.
            holder.tv_stars.setText(CommonUtils.convertDigit(mSkills.get(position).getLikenum()));

            holder.tv_shared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share dialog with the video id, its url and the poster's nickname.
                    ShareUtils.getInstance().setShareViewDialog(mSkills.get(position).getId(), getActivity(), mSkills.get(position).getUrl(), mSkills.get(position).getUser().getNickname(), true, false);
                }
            });
            // Loads the cover into img_thumb, which stays visible over the video until onPrepared
            // hides it. The avatar is cropped to a circle, with a placeholder for loading and a
            // fallback for errors.
            Picasso.with(getContext()).load(mSkills.get(position).getCoverurl()).into(holder.img_thumb);
            Picasso.with(getContext())
                    .load(mSkills.get(position).getUser().getAvatar())
                    .placeholder(R.mipmap.header_icon_1)
                    .error(R.mipmap.header_icon_1)
                    .transform(new CircleTransform())//圆型图片
                    .into(holder.circleImageView);
            // The nickname is shown with an "@" prefix.
            holder.tvNickName.setText("@" + mSkills.get(position).getUser().getNickname());
            holder.tvContent.setText(mSkills.get(position).getTitle());
            // Keeps the surface below the window, so the item's icons and text draw above the
            // video.
            mSurfaceView.setZOrderOnTop(false);
            // This label shows the watch count, not the likes.
            holder.tvLikeNum.setText("" + mSkills.get(position).getWatchnumber());

            // Runs on every bind and sends the watch count plus one with the likes unchanged. A
            // video with watchnumber 10 posts 11.
            ApiFactory.getInstance().getApiSingleton()
                    .post_video_info(mSkills.get(position).getId(), mSkills.get(position).getWatchnumber() + 1, mSkills.get(position).getLikenum())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity result) {
                            super.onNext(result);

                        }

                        @Override
                        public void onError(Throwable e) {


                        }
                    });

            // 留言
            holder.tv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog and a new CommentsAdapter and points the
                    // fragment's tvComment and adapter at them, so successComment fills the dialog
                    // opened last.
                    final Dialog mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
                    RelativeLayout root = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.bottom_list_dialog, null);
                    RecyclerView rv = root.findViewById(R.id.recycler_view);
                    tvComment = root.findViewById(R.id.tv_comment);
                    final EditText etComment = root.findViewById(R.id.et_comment);
                    etComment.setSingleLine(true);
                    etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Sending is triggered by the IME send action or an Enter key-down.
                            // Whitespace-only text posts nothing, but the event is still consumed
                            // by returning true; any other action returns false.
                            if (actionId == EditorInfo.IME_ACTION_SEND
                                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                                String content = etComment.getText().toString().trim();
                                if (!TextUtils.isEmpty(content)) {
                                    // setMapPara builds the request body from the user's avatar,
                                    // the trimmed text, the video id, the user id as a string and
                                    // the nickname.
                                    ApiFactory.getInstance().getApiSingleton()
                                            .postvideoComment(mPresenter.setMapPara(UserManger.I().getUser().getAvatar(), content, mSkills.get(position).getId(), String.valueOf(UserManger.I().getUser().getId()), UserManger.I().getUser().getNickname()))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleObserver<BaseEntity>() {
                                                @Override
                                                public void onNext(BaseEntity result) {
                                                    // On success it clears the box, hides the keyboard,
                                                    // empties the list and reloads page 1 with up to 100
                                                    // comments, which arrive through successComment.
                                                    super.onNext(result);
                                                    ToastUtil.showToast(getContext(), "评论成功");
                                                    etComment.setText("");
                                                    InputMethodManager inputMethodManager =
                                                            (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                                                    inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                    // Emptying first stops successComment's addData from
                                                    // showing the old comments twice.
                                                    adapter.getData().clear();
                                                    adapter.notifyDataSetChanged();
                                                    mPresenter.getCommentList(mSkills.get(position).getId(), 100, 1);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    ToastUtil.showToast(getContext(), "评论失败");
                                                    Logger.e(e.getMessage());
                                                }
                                            });
                                }
                                return true;
                            }
                            return false;
                        }
                    });

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

                    // Starts empty. The load-more listener does nothing, and successComment turns
                    // load-more off after the first non-empty page.
                    adapter = new CommentsAdapter(R.layout.item_video_comment, new ArrayList<Comment.ResultBean.ListBean>(), getContext());
                    adapter.openLoadAnimation();
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {

                        }
                    });

                    // Requests the first 100 comments before the list is attached. The reply is
                    // added to this adapter whenever it arrives.
                    mPresenter.getCommentList(mSkills.get(position).getId(), 100, 1);
                    rv.setLayoutManager(mLayoutManager);
                    rv.setAdapter(adapter);
                    rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                    //将布局设置给Dialog
                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    // The dialog sits at the bottom, spans the screen width and takes three fifths
                    // of the height, dividing before multiplying: 1920 / 5 = 384, times 3 is 1152.
                    // It is drawn at 0.9 opacity.
                    dialogWindow.setGravity(Gravity.BOTTOM);//设置弹窗位于屏幕底部
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.x = 0; // 新位置X坐标
                    lp.y = 0; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    lp.height = getResources().getDisplayMetrics().heightPixels / 5 * 3;
                    lp.alpha = 0.9f; // 透明度
                    dialogWindow.setAttributes(lp);
                    mCameraDialog.show();

                }
            });

            // A fresh bind starts unpaused, so the play button replays rather than resumes until
            // the next single tap.
            isPause = false;
            mSurfaceView.setOnTouchListener(new SingleDoubleClickListener(new SingleDoubleClickListener.OnClickCallBack() {
                @Override
                public void oneClick() {
                    // A single tap pauses and shows the play button. A double tap toggles collect
                    // instead, as the heart icon does.
                    isPause = true;
                    holder.img_play.setVisibility(View.VISIBLE);
                    // Pauses the shared player, which is the one playing whichever page is
                    // current.
                    aliyunVodPlayer.pause();
                }

                @Override
                public void doubleClick() {
                    // Flips the collect state like the heart tap but sends only the collect
                    // request. The like and watch counts are not posted here.
                    isCollect = mSkills.get(position).isCollected() ? 1 : 0;
                    if (isCollect == 1) {
                        isCollect = 0;
                        holder.imgLike.setImageResource(R.mipmap.ico_like_white);
                    } else {
                        isCollect = 1;
                        holder.imgLike.setImageResource(R.mipmap.ico_like_red);
                    }
                    mSkills.get(position).setCollected(isCollect == 1);
                    ApiFactory.getInstance().getApiSingleton()
                            .postVideoCollect(mSkills.get(position).getId(), UserManger.I().getUser().getId(), isCollect)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<BaseEntity>() {
                                @Override
                                public void onNext(BaseEntity baseEntity) {
                                    super.onNext(baseEntity);
                                    if (isCollect == 1) {
                                        ToastUtil.showToast(getContext(), "收藏成功！");
                                        holder.imgLike.setImageResource(R.mipmap.ico_like_red);
                                    } else {
                                        ToastUtil.showToast(getContext(), "取消成功！");
                                        holder.imgLike.setImageResource(R.mipmap.ico_like_white);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(e.getMessage());
                                }
                            });
                }
            }));

            // Playback starts only once the new surface exists. Calling setDisplay before
            // prepareAsync needs a live surface holder.
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceCreated(SurfaceHolder sholder) {
                    sholder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                    sholder.setKeepScreenOn(true);
                    // Shows the cover while the video prepares. onPrepared hides it 400 ms after
                    // start.
                    holder.img_thumb.setVisibility(View.VISIBLE);
                    // Reuses the shared player when it already exists. When it is created here,
                    // its listeners keep this holder's cover and play button until the player is
                    // released.
                    if (aliyunVodPlayer == null) {
                        initVodPlayer(holder.img_thumb, holder.img_play);
                    }
                    // The item's url is given to the player as a local source path, and its cover
                    // url as the cover path.
                    String url = mSkills.get(position).getUrl();
                    //创建本地资源的构造者
                    final AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    //设置播放本地资源路径
                    asb.setSource(url);
                    //可以设置封面，也可以不设置
                    asb.setCoverPath(mSkills.get(position).getCoverurl());

                    //设置实时渲染的surface
                    aliyunVodPlayer.setDisplay(sholder);
                    //调用prepareAsync之前必须先设置surface
                    aliyunVodPlayer.prepareAsync(asb.build());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {
                    // Tells the shared player that the surface size or format changed.
                    aliyunVodPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {


                }
            });
            holder.img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resumes after a tap pause. Otherwise it replays, which is the case after
                    // onCompletion shows the button.
                    holder.img_play.setVisibility(View.GONE);
                    if (isPause) {
                        isPause = false;
                        aliyunVodPlayer.resume();
                    } else {
                        aliyunVodPlayer.replay();
                    }
                }
            });
            return true;
        }


        /**
         * Builds the shared player with scale-to-fit and attaches listeners tied to one item's
         * cover and play button. It is called only from surfaceCreated when no player exists.
         */
        private void initVodPlayer(final ImageView imgThumb, final ImageView imgPlay) {
        /*
        创建播放器对象
         */
            aliyunVodPlayer = new AliyunVodPlayer(getContext());
            aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            //设置prepare监听器
            aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    imgPlay.setVisibility(View.GONE);
                    // Starts as soon as preparation finishes. The cover stays up for another 400
                    // ms before it is hidden.
                    aliyunVodPlayer.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            imgThumb.setVisibility(View.GONE);
                        }
                    }, 400);


                }
            });
            //设置播放出错的监听器
            aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int code, int extra, String msg) {


                }
            });
            //设置播放结束的监听器
            aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    Log.d(TAG, "onCompletion--- ");
                    // Shows the play button at the end of the video, and tapping it then calls
                    // replay.
                    imgPlay.setVisibility(View.VISIBLE);

                }
            });
            //设置缓冲已更新的监听器
            aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(int precent) {
                    Log.d(TAG, "onBufferingUpdate--- " + precent);

                }
            });
            //清晰度切换监听器
            aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
                @Override
                public void onChangeQualitySuccess(String finalQuality) {
                    Log.d(TAG, "onChangeQualitySuccess");
                    // Asks for quality "FD" each time a quality change succeeds.
                    aliyunVodPlayer.changeQuality("FD");
                }

                @Override
                public void onChangeQualityFail(int code, String msg) {
                    Log.d(TAG, "onChangeQualityFail。。。" + code + " ,  " + msg);
                }
            });
            //开启native日志
            aliyunVodPlayer.enableNativeLog();
        }

        /**
         * Looks up an item's views once per inflated row. initSurface replaces the contents of
         * mSurfaceContainer on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mSurfaceContainer;
            ImageView img_thumb;
            ImageView img_play;
            RelativeLayout rootView;
            ImageView circleImageView;
            ImageView imageAt;
            ImageView imgLike;
            TextView tv_stars;
            TextView tv_shared;
            TextView tv_message;
            TextView tvLikeNum;
            TextView tvNickName;
            TextView tvContent;

            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                mSurfaceContainer = itemView.findViewById(R.id.liveplaying_surfaceview);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                circleImageView = itemView.findViewById(R.id.img_avatar);
                imageAt = itemView.findViewById(R.id.img_at);
                imgLike = itemView.findViewById(R.id.imgLike);
                tv_stars = itemView.findViewById(R.id.tv_stars);
                tv_shared = itemView.findViewById(R.id.tv_shared);
                tv_message = itemView.findViewById(R.id.tv_message);
                tvLikeNum = itemView.findViewById(R.id.tvLikeNum);
                tvNickName = itemView.findViewById(R.id.tvNickName);
                tvContent = itemView.findViewById(R.id.tvContent);

            }
        }
    }
}
