/*
 * Page fragment that plays the URL passed under LIVEURL in its arguments on a SurfaceView.
 * Playback starts only once the view is created and the page is marked visible to the user,
 * whichever of onActivityCreated or setUserVisibleHint comes second. One static AliyunVodPlayer is
 * shared by every instance: each new surface stops and releases whatever player is there. The
 * visible page releases it when it becomes invisible or its view is destroyed. Playback starts
 * from the prepared listener after prepareAsync.
 */
package wdy.aliyun.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import wdy.aliyun.android.R;

public class DemoSwitchFragment extends Fragment {

    private SurfaceView mSurfaceView;
    private FrameLayout mSurfaceContainer;
    /**
     * Set only by newInstance and used only in log lines.
     */
    public int mPosition;
    /**
     * Together with mIsVisibleToUser this gates playback: both must be true before initSurface
     * runs.
     */
    boolean mCreateView;
    boolean mIsVisibleToUser;
    private View mPlayingView;
    public static final String LIVEURL = "liveurl";
    public String mLiveUrl;
    /**
     * Static, so it belongs to whichever page last created a surface, not to this instance.
     */
    public static AliyunVodPlayer aliyunVodPlayer = null;
    private static final String TAG = "DemoSwitchFragment";
    public static DemoSwitchFragment newInstance(int position) {
        DemoSwitchFragment newFragment = new DemoSwitchFragment();
        newFragment.mPosition = position;
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments holding a LIVEURL string must be set before the view is created, otherwise
        // getArguments returns null here.
        mLiveUrl = getArguments().getString(LIVEURL);
        mPlayingView = inflater.inflate(R.layout.fragment_demo_switch, null);
        mSurfaceContainer = mPlayingView.findViewById(R.id.liveplaying_surfaceview);
        Log.d(TAG, "onCreateView==" + mPosition);
        return mPlayingView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCreateView = true;
        // Covers the case where the visible hint arrived before the view existed.
        if (mIsVisibleToUser) {
            Log.d(TAG, "load data==" + mPosition);
            initSurface();
        }
        Log.d(TAG, "onActivityCreated==" + mPosition);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint=" + isVisibleToUser + "====" + mPosition);
        mIsVisibleToUser = isVisibleToUser;
        // Requiring mPlayingView means a hint that arrives before the view exists, or after
        // onDestroyView, only records the flag. Because the player is static, this releases
        // whichever page's player is current.
        if (!mIsVisibleToUser && mPlayingView != null && aliyunVodPlayer != null) {
            Log.d(TAG, "release data==" + mPosition);
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            removeSurface();
        }
        else if (mIsVisibleToUser && mCreateView) {
            Log.d(TAG, "load data==" + mPosition);
            initSurface();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the page marked visible releases the shared player, so destroying an off-screen
        // page leaves the current playback running.
        if (mIsVisibleToUser && aliyunVodPlayer != null) {
            Log.d(TAG, "release data==" + mPosition);
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            removeSurface();
        }
        // Resetting all three flags means a recreated view again waits for both creation and a
        // fresh visible hint.
        mCreateView = false;
        mPlayingView = null;
        mIsVisibleToUser = false;
        super.onDestroyView();
        Log.d(TAG, "onDestroyView==" + mPosition);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy==" + mPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart==" + mPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop==" + mPosition);
    }

    /**
     * Replaces any previous child of the container with a new full-size, centered SurfaceView on a
     * black background. The player itself is built only once the surface exists, in
     * surfaceCreated.
     */
    private boolean initSurface() {

        mSurfaceContainer.setBackgroundColor(Color.rgb(0, 0, 0));
        mSurfaceView = new SurfaceView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mSurfaceView.setLayoutParams(params);

        mSurfaceContainer.removeAllViews();
        mSurfaceContainer.addView(mSurfaceView);

        mSurfaceView.setZOrderOnTop(false);

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated" + DemoSwitchFragment.this);
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                // Any existing shared player, which may belong to another page, is stopped and
                // released before a new one replaces it, so only one plays at a time.
                AliyunVodPlayer tmpVodPlayer = aliyunVodPlayer;
                if (tmpVodPlayer != null) {
                    tmpVodPlayer.stop();
                    tmpVodPlayer.release();
                }
                aliyunVodPlayer = null;
                initVodPlayer();

                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(mLiveUrl);
                // The display is set before prepareAsync, and playback begins later in the
                // prepared listener.
                aliyunVodPlayer.setDisplay(holder);
                aliyunVodPlayer.prepareAsync(asb.build());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged" + DemoSwitchFragment.this);
                // Relies on surfaceCreated having built the player earlier in the surface
                // lifecycle.
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed" + DemoSwitchFragment.this);
            }
        });
        return true;
    }

    /**
     * Called right after the shared player is released, so the container stays empty until
     * initSurface runs again.
     */
    private void removeSurface() {
        mSurfaceContainer.removeAllViews();
        mSurfaceView = null;
    }

    /**
     * Builds the shared player and wires its listeners. The prepared listener is what actually
     * starts playback, so without it the stream would be prepared but never started.
     */
    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(getContext());
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                aliyunVodPlayer.start();
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.d(TAG, "onCompletion--- ");
            }
        });
        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                Log.d(TAG, "onBufferingUpdate--- " + percent);
            }
        });

        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                Log.d(TAG, "onChangeQualitySuccess");
                aliyunVodPlayer.changeQuality("FD");
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                Log.d(TAG, "onChangeQualityFail。。。" + code + " ,  " + msg);
            }
        });
        aliyunVodPlayer.enableNativeLog();
    }
}
