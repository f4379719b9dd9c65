/*
 * Nothing here opens a camera: the view is plain black, and each tap writes a new file named with
 * the current time.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plain stand-in for the camera recording view: the camera is a device, so a tap on the view
 * "records": it writes a placeholder .mp4 into the save path and hands its path and a
 * solid-colour first frame to the listener's recordSuccess.
 */
public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private JCameraListener jCameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    /**
     * Both are empty here, while the library's view starts and stops its camera in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    private void record() {
        File dir = saveVideoPath != null ? new File(saveVideoPath)
                : getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(video);
            out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bitmap firstFrame = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        firstFrame.eraseColor(Color.DKGRAY);
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(video.getAbsolutePath(), firstFrame);
        }
    }
}
