/*
 * Plays one video full-screen and lets the viewer comment on it, follow its uploader, share it and
 * collect it. The static startActivity packs one of three bean types under a single key with a
 * videoType string, and setUpView unpacks it by that string. setUpView also builds the
 * SurfaceView, posts a watch-count update and wires the comment dialog. setUpData fills the header
 * views and hooks the surface, whose surfaceCreated callback builds and starts the player.
 * Presenter results return through the VideosPlayView callbacks, which share the isCollect flag
 * with the click and double-tap handlers.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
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
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.presenter.VideosPlayPresenter;
import wdy.aliyun.android.ui.adapter.CommentsAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.CircleTransform;
import wdy.aliyun.android.utils.ShareUtils;
import wdy.aliyun.android.utils.SingleDoubleClickListener;
import wdy.aliyun.android.view.VideosPlayView;

/**
 * 视频播放
 */
@CreatePresenter(VideosPlayPresenter.class)
public class VideosPlayActivity extends BaseActivity<VideosPlayPresenter> implements VideosPlayView, SingleDoubleClickListener.OnClickCallBack
{

    /**
     * Tag for the player's debug log lines in the completion, buffering and quality listeners.
     */
    private static final String TAG = "VideosPlayActivity";
    @BindView(R.id.liveplaying_surfaceview)
    FrameLayout mSurfaceContainer;
    @BindView(R.id.img_thumb)
    ImageView img_thumb;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.img_at)
    ImageView img_at;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvLikeNum)
    TextView tvLikeNum;
    /**
     * Not bound by ButterKnife; it is assigned from the dialog layout each time the comment dialog
     * opens, and getCommentList writes the comment count into it.
     */
    TextView tvComment;
    @BindView(R.id.img_avatar)
    ImageView circleImageView;
    @BindView(R.id.tv_stars)
    TextView tv_stars;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Created in setUpView and hooked in setUpData, so setUpView must run first.
     */
    private SurfaceView mSurfaceView;
    /**
     * Stays null until the first surfaceCreated call, and is replaced by a new player each time
     * the surface is created again.
     */
    public AliyunVodPlayer aliyunVodPlayer = null;
    /**
     * Set only in surfaceCreated, so the share action sees null if it is tapped before the surface
     * exists.
     */
    private String videoUrl;
    /**
     * "3", "1" or "2" selects which of dataBean, workBean or collectionBean holds the video; any
     * other value leaves videoID and videoLikeNum null.
     */
    private String videoType;
    private String thumbUrl;
    private String videoContent;
    private String videoLikeNum;
    private String videoUserName;
    private int videoUserID;
    private String videoUserAvatar;
    private String videoID;
    /**
     * Rebuilt each time the comment dialog opens; getCommentList ignores results while it is still
     * null.
     */
    CommentsAdapter adapter;
    /**
     * Only the bean that matches videoType is ever filled; the other two stay null.
     */
    private MeWorksBean.ResultBean workBean;
    private CollectionVideoBean.ResultBean collectionBean;
    private VideoClasslyBean.ResultBean dataBean;

    /**
     * Stores the first non-null of data, workBean and collectionBean under "videoData". The caller
     * must pass the videoType that matches it, because setUpView casts by videoType alone: for
     * example, with data null and workBean set, videoType must be "1".
     */
    public static void startActivity(Context context, VideoClasslyBean.ResultBean data, MeWorksBean.ResultBean workBean, CollectionVideoBean.ResultBean collectionBean, String videoType, int videoUserID, String videoUserAvatar, String videoUserName)
    {
        Bundle bundle = new Bundle();
        if (data != null)
        {
            bundle.putSerializable("videoData", data);
        } else if (workBean != null)
        {
            bundle.putSerializable("videoData", workBean);
        } else if (collectionBean != null)
        {
            bundle.putSerializable("videoData", collectionBean);
        }
        bundle.putString("videoType", videoType);
        bundle.putInt("videoUserID", videoUserID);
        bundle.putString("videoUserAvatar", videoUserAvatar);
        bundle.putString("videoUserName", videoUserName);
        Intent intent = new Intent(context, VideosPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_videos_paly);
    }

    @Override
    protected boolean isShowTitleBar()
    {
        return false;
    }

    @Override
    protected void setUpView()
    {
        videoType = getIntent().getStringExtra("videoType");
        // Holds the uploader's user id, compared with the signed-in user's id when sharing and
        // sent with the follow requests.
        videoUserID = getIntent().getIntExtra("videoUserID", 111111);
        videoUserAvatar = getIntent().getStringExtra("videoUserAvatar");
        videoUserName = getIntent().getStringExtra("videoUserName");

        // videoType is required here, because each branch calls equals on it directly.
        if (videoType.equals("3"))
        {
            dataBean = (VideoClasslyBean.ResultBean) getIntent().getSerializableExtra("videoData");
            videoID = dataBean.getId();
            // The thumbnail loaded in setUpData uses the same URL field that surfaceCreated later
            // plays.
            thumbUrl = dataBean.getUrl();
            videoContent = dataBean.getTitle();
            // The watch count is kept as text for tvLikeNum and is parsed back to an int for the
            // update request below.
            videoLikeNum = dataBean.getWatchnumber() + "";
        } else if (videoType.equals("1"))
        {
            workBean = (MeWorksBean.ResultBean) getIntent().getSerializableExtra("videoData");
            videoID = workBean.getId();
            thumbUrl = workBean.getUrl();
            videoContent = workBean.getTitle();
            videoLikeNum = workBean.getWatchnumber() + "";
        } else if (videoType.equals("2"))
        {
            collectionBean = (CollectionVideoBean.ResultBean) getIntent().getSerializableExtra("videoData");
            videoID = collectionBean.getId();
            thumbUrl = collectionBean.getUrl();
            videoContent = collectionBean.getTitle();
            videoLikeNum = collectionBean.getWatchnumber() + "";
        }

        // The container is cleared before the single SurfaceView is added. setZOrderOnTop(false)
        // keeps the surface behind the window, so the overlay views stay visible over the video.
        mSurfaceContainer.setBackgroundColor(Color.rgb(0, 0, 0));
        mSurfaceView = new SurfaceView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(params);
        mSurfaceContainer.removeAllViews();
        mSurfaceContainer.addView(mSurfaceView);
        mSurfaceView.setZOrderOnTop(false);

        // Sends the watch count plus one for both numeric arguments; for example, a count of 41
        // sends 42 and 42. The response is not used, and errors are dropped.
        ApiFactory.getInstance()
                .getApiSingleton()
                .post_video_info(videoID, (Integer.parseInt(videoLikeNum) + 1), (Integer.parseInt(videoLikeNum) + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>()
                {
                    @Override
                    public void onNext(BaseEntity result)
                    {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });

        // Each tap builds a new dialog, a new adapter and a fresh first-page load, so no comment
        // state carries over between openings.
        tv_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Dialog mCameraDialog = new Dialog(VideosPlayActivity.this, R.style.BottomDialog);
                RelativeLayout root = (RelativeLayout) LayoutInflater.from(VideosPlayActivity.this).inflate(R.layout.bottom_list_dialog, null);

                RecyclerView rv = root.findViewById(R.id.recycler_view);
                tvComment = root.findViewById(R.id.tv_comment);

                final EditText etComment = root.findViewById(R.id.et_comment);
                etComment.setSingleLine(true);

                etComment.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                    {
                        // Accepts the keyboard's send action or an ENTER key-down; event can be
                        // null for IME actions, hence the null check. The event is consumed even
                        // when the text is empty, but nothing is sent then.
                        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))
                        {
                            String content = etComment.getText().toString().trim();
                            if (!TextUtils.isEmpty(content))
                            {
                                // The avatar, id and nickname come from the signed-in user held by
                                // UserManger.
                                ApiFactory.getInstance()
                                        .getApiSingleton()
                                        .postvideoComment(setMapPara(UserManger.I().getUser().getAvatar(), content, videoID, String.valueOf(UserManger.I().getUser().getId()), UserManger.I().getUser().getNickname()))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SimpleObserver<BaseEntity>()
                                        {
                                            @Override
                                            public void onNext(BaseEntity result)
                                            {
                                                super.onNext(result);
                                                ToastUtil.showToast(VideosPlayActivity.this, "评论成功");
                                                etComment.setText("");

                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘

                                                // getCommentList appends with addData, so the list
                                                // is cleared first and page 1 is fetched again; this
                                                // shows the new comment without duplicating the
                                                // older ones.
                                                adapter.getData().clear();
                                                adapter.notifyDataSetChanged();
                                                getCommentList(videoID, 100, 1);

                                            }

                                            @Override
                                            public void onError(Throwable e)
                                            {
                                                ToastUtil.showToast(VideosPlayActivity.this, "评论失败");
                                                Logger.e(e.getMessage());
                                            }
                                        });
                            }
                            return true;
                        }
                        return false;
                    }
                });


                LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideosPlayActivity.this);
                // The load-more listener does nothing, and getCommentList turns load-more off
                // after the first non-empty page, so only one page of up to 100 comments is ever
                // shown.
                adapter = new CommentsAdapter(R.layout.item_video_comment, new ArrayList<Comment.ResultBean.ListBean>(), VideosPlayActivity.this);
                adapter.openLoadAnimation();
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
                {
                    @Override
                    public void onLoadMoreRequested()
                    {

                    }
                });

                // The request is asynchronous and delivers on the main thread after this method
                // returns, by which time the adapter is already attached to the RecyclerView.
                getCommentList(videoID, 100, 1);

                rv.setLayoutManager(mLayoutManager);
                rv.setAdapter(adapter);
                rv.addItemDecoration(new DividerItemDecoration(VideosPlayActivity.this, DividerItemDecoration.VERTICAL));

                mCameraDialog.setContentView(root);
                Window dialogWindow = mCameraDialog.getWindow();
                // The dialog sits at the bottom at full screen width. Its height is three fifths
                // of the screen height using integer division, for example 1920 / 5 * 3 = 1152
                // pixels.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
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


    }

    /**
     * Appends the returned page to the dialog's adapter. The count text changes only when the page
     * is non-empty, so an empty result leaves the previous count showing and just ends the
     * load-more state.
     */
    public void getCommentList(String videoid, int size, int page)
    {
        ApiFactory.getInstance()
                .getApiSingleton()
                .videoComment(videoid, size, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Comment>()
                {
                    @Override
                    public void onNext(Comment comment)
                    {
                        super.onNext(comment);
                        if (adapter != null)
                        {
                            if (comment.getResult().getList() != null && comment.getResult().getList().size() > 0)
                            {
                                adapter.addData(comment.getResult().getList());
                                tvComment.setText(comment.getResult().getCount() + "条评论");

                                adapter.setEnableLoadMore(false);
                                adapter.loadMoreComplete();
                            } else
                            {
                                adapter.loadMoreComplete();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * Builds the JSON body for a new comment. Only the comment text is Base64-encoded, using the
     * platform's default charset and no padding; for example, "hi" becomes "aGk". Because NO_WRAP
     * is not set, long text gets a line break after every 76 output characters.
     */
    public RequestBody setMapPara(String avatar, String comment, String videoid, String visitorid, String visitorname)
    {

        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("avatar", avatar);
        hashMap.put("comment", Base64.encodeToString(comment.getBytes(), Base64.NO_PADDING));
        hashMap.put("videoid", videoid);
        hashMap.put("visitorid", visitorid);
        hashMap.put("visitorname", visitorname);
        String strEntity = gson.toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        return body;
    }

    @Override
    protected void setUpData()
    {

        // The thumbnail is cropped to a circle by CircleTransform, and a failed avatar load falls
        // back to the app logo.
        Picasso.with(this).load(thumbUrl).transform(new CircleTransform()).into(img_thumb);
        tvContent.setText(videoContent);
        tvLikeNum.setText(videoLikeNum);
        tvNickName.setText("@" + videoUserName);
        Glide.with(this).load(videoUserAvatar).error(R.mipmap.video_logo).into(circleImageView);

        // The player's life is tied to the surface. Each time the surface is created, any earlier
        // player is stopped and released and a new one is built. The display must be set before
        // prepareAsync, because playback starts from the prepared listener set up in
        // initVodPlayer.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                holder.setKeepScreenOn(true);
                // 释放资源
                if (aliyunVodPlayer != null)
                {
                    AliyunVodPlayer tmpVodPlayer = aliyunVodPlayer;
                    tmpVodPlayer.stop();
                    tmpVodPlayer.release();
                }
                aliyunVodPlayer = null;

                // 初始化播放器
                initVodPlayer();

                // The URL is read again from the bean selected by videoType, the same field
                // setUpView used for the thumbnail.
                if (videoType.equals("3"))
                {
                    videoUrl = dataBean.getUrl();
                } else if (videoType.equals("1"))
                {
                    videoUrl = workBean.getUrl();
                } else if (videoType.equals("2"))
                {
                    videoUrl = collectionBean.getUrl();
                }

                // 设置播放源
                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(videoUrl);
                aliyunVodPlayer.setDisplay(holder);
                aliyunVodPlayer.prepareAsync(asb.build());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {
                // Android always delivers surfaceCreated before surfaceChanged, so the player
                // exists by this point.
                aliyunVodPlayer.surfaceChanged();
            }

            // The player is kept when the surface is destroyed; it is released at the next
            // surfaceCreated or in onDestroy.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {

            }
        });

        // Single and double taps on the video are routed to oneClick and doubleClick below.
        mSurfaceView.setOnTouchListener(new SingleDoubleClickListener(this));

    }

    @OnClick(value = {R.id.imgBack, R.id.tv_shared, R.id.img_avatar, R.id.img_at, R.id.imgLike})
    public void walletOnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_shared:
                // The last argument is true only when the signed-in user is the video's uploader.
                ShareUtils.getInstance().setShareViewDialog(videoID, this, videoUrl, videoUserName, true, videoUserID == UserManger.I().getUser().getId() ? true : false);
                break;
            case R.id.img_at:
                // successAddFocus flips the follow button when this request succeeds.
                mPresenter.getAddFocus(UserManger.I().getUser().getId(), videoUserID, 0);
                break;
            case R.id.img_avatar:
                PersonalCenterActivity.startActivity(VideosPlayActivity.this, videoUserID);
                break;
            case R.id.imgLike:
                // The flag is flipped before the request is sent. success reads it to choose the
                // toast and icon, and onErr flips it back.
                if (isCollect == 1)
                {
                    isCollect = 0;
                } else
                {
                    isCollect = 1;
                }
                mPresenter.postVideoCollect(videoID, UserManger.I().getUser().getId(), isCollect);
                break;
        }
    }

    /**
     * Holds 0 or 1 and starts at 0 whatever the server holds, so the first tap on the like icon
     * always sends 1.
     */
    private int isCollect = 0;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops and releases the player created by the last surfaceCreated call.
        if (aliyunVodPlayer != null)
        {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (aliyunVodPlayer != null)
        {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the follow button and the count in tv_stars are refreshed after
        // returning from another screen.
        mPresenter.getIsFocus(UserManger.I().getUser().getId(), videoUserID);
        mPresenter.getTutorial(videoUserID);
        if (aliyunVodPlayer != null)
        {
            aliyunVodPlayer.resume();
        }
    }

    private void initVodPlayer()
    {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        // Configures the new player. onPrepared calls start, so playback begins as soon as
        // prepareAsync finishes, and setCirclePlay loops the video.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);             // 设置视频填充方式
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared()
            {
                /**
                 * 视频源准备成功时，回调方法
                 * 在这里调用start()之后，视频就播放了
                 */
                aliyunVodPlayer.start();
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener()
        {
            /**
             * 出错回调
             */
            @Override
            public void onError(int code, int arg1, String msg)
            {

            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion()
            {
                Log.d(TAG, "onCompletion--- ");
            }
        });
        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener()
        {
            @Override
            public void onBufferingUpdate(int percent)
            {
                Log.d(TAG, "onBufferingUpdate--- " + percent);
            }
        });
        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener()
        {
            @Override
            public void onChangeQualitySuccess(String finalQuality)
            {
                Log.d(TAG, "onChangeQualitySuccess");
                aliyunVodPlayer.changeQuality("FD");
            }

            @Override
            public void onChangeQualityFail(int code, String msg)
            {
                Log.d(TAG, "onChangeQualityFail。。。" + code + " ,  " + msg);
            }
        });

        aliyunVodPlayer.enableNativeLog(); // 开启sdk的日志输出
        aliyunVodPlayer.setCirclePlay(true);
    }

    @Override
    public void successTutorial(List<MeWorksBean.ResultBean> result)
    {
        // Shows how many items the presenter returned; an empty list shows 0.
        if (result.size() > 0)
        {
            tv_stars.setText(result.size() + "");
        } else
        {
            tv_stars.setText("0");
        }
    }

    @Override
    public void success(BaseEntity result)
    {
        // Chooses the toast and icon from isCollect, which the like handlers set before sending
        // the request.
        if (isCollect == 1)
        {
            ToastUtil.showToast(this, "收藏成功！");
            imgLike.setImageResource(R.mipmap.ico_like_red);
        } else
        {
            ToastUtil.showToast(this, "取消成功！");
            imgLike.setImageResource(R.mipmap.ico_like_white);
        }
    }

    @Override
    public void onErr()
    {
        // Only the collect request reports failure here: the flag returns to the stored state.
        isCollect = isCollect == 1 ? 0 : 1;
    }

    @Override
    public void successIsFocus(FocusBean focusBean)
    {
        // Reads only the first element of the result list. When it is true, the follow button is
        // hidden and a click on the avatar opens the uploader's page.
        if (focusBean.getResult().get(0))
        {
            //已关注
            img_at.setVisibility(View.GONE);
            circleImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PersonalCenterActivity.startActivity(mContext, videoUserID);
                }
            });
        } else
        {
            //未关注
            img_at.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successAddFocus(BaseEntity baseEntity)
    {
        // Flips the button's visibility on every successful call, so it does not read the server's
        // reply.
        if (img_at.getVisibility() == View.VISIBLE)
        {
            img_at.setVisibility(View.GONE);
        } else
        {
            img_at.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void oneClick()
    {
        // Toggles between paused and started; in any other player state, such as preparing, the
        // tap is ignored.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused)
        {
            aliyunVodPlayer.start(); // 调用start()将暂停的视频播放
        } else if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started)
        {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void doubleClick()
    {
        // A double tap only collects, never uncollects; once isCollect is 1 it sends nothing until
        // a single tap on the like icon resets it to 0.
        if (isCollect == 0)
        {
            isCollect = 1;
            mPresenter.postVideoCollect(videoID, UserManger.I().getUser().getId(), isCollect);
        }
    }
}
