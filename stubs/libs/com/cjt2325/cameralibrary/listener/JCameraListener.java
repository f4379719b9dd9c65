package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Plain stand-in for the camera view's result listener.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
