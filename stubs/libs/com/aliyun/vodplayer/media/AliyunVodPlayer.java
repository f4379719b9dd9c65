/*
 * Only the player state is tracked here. prepareAsync posts the change to Prepared on the main
 * looper, and release drops the listeners and any pending post. The error, completion, buffering
 * and quality listeners are stored but never called.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Plain stand-in for the Aliyun VOD player: it decodes nothing; it keeps the source, the display
 * and the player state and calls the prepared listener, as a player reports, on the main looper.
 */
public class AliyunVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAliyunVodPlayer.PlayerState state = IAliyunVodPlayer.PlayerState.Idle;
    private IAliyunVodPlayer.VideoScalingMode scalingMode;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;
    private SurfaceHolder display;
    private AliyunLocalSource source;
    private boolean circlePlay;
    private String quality;
    // Counts prepareAsync calls, so only the latest one reports prepared
    private int prepareCount;

    public AliyunVodPlayer(Context context) {
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
        scalingMode = mode;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    public void changeQuality(String quality) {
        this.quality = quality;
    }

    public void enableNativeLog() {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunLocalSource source) {
        if (state == IAliyunVodPlayer.PlayerState.Released) {
            return;
        }
        this.source = source;
        state = IAliyunVodPlayer.PlayerState.Idle;
        final int count = ++prepareCount;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Two prepareAsync calls before the post runs give counts 1 and 2, so the first
                // sees prepareCount 2 and returns. A stop before the post leaves the state at
                // Stopped, which also cancels it.
                if (count != prepareCount || state != IAliyunVodPlayer.PlayerState.Idle) {
                    return;
                }
                state = IAliyunVodPlayer.PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Paused) {
            state = IAliyunVodPlayer.PlayerState.Started;
        }
    }

    public void pause() {
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            state = IAliyunVodPlayer.PlayerState.Paused;
        }
    }

    public void resume() {
        if (state == IAliyunVodPlayer.PlayerState.Paused) {
            state = IAliyunVodPlayer.PlayerState.Started;
        }
    }

    // Plays the prepared source again from the start
    public void replay() {
        if (source != null && state != IAliyunVodPlayer.PlayerState.Idle
                && state != IAliyunVodPlayer.PlayerState.Released) {
            state = IAliyunVodPlayer.PlayerState.Started;
        }
    }

    public void stop() {
        if (state != IAliyunVodPlayer.PlayerState.Released) {
            state = IAliyunVodPlayer.PlayerState.Stopped;
        }
    }

    public void release() {
        state = IAliyunVodPlayer.PlayerState.Released;
        mainHandler.removeCallbacksAndMessages(null);
        display = null;
        onPreparedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onChangeQualityListener = null;
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return state;
    }
}
