/*
 * Holds scaling modes, player states and five callback interfaces; it declares no player methods.
 */
package com.aliyun.vodplayer.media;

/**
 * Plain stand-in for the Aliyun VOD player's interface: only the nested types the app uses.
 */
public interface IAliyunVodPlayer {

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Released
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int code, int arg1, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
