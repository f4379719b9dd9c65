package mabeijianxi.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * Plain stand-in for the small-video recorder: the camera and encoder are a device, so it writes a
 * placeholder .mp4 and a solid-colour thumbnail into the app's video folder and starts the named
 * activity with their paths, as the recorder does after recording.
 */
public class MediaRecorderActivity {
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";

    public static void goSmallVideoRecorder(Activity context, String overActivityName, MediaRecorderConfig config) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = String.valueOf(System.currentTimeMillis());
        File video = new File(dir, name + ".mp4");
        File thumb = new File(dir, name + ".jpg");
        // A small thumbnail in the configured shape
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, config.getSmallVideoWidth() / 6),
                Math.max(1, config.getSmallVideoHeight() / 6), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try {
            FileOutputStream out = new FileOutputStream(video);
            out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
            out.close();
            out = new FileOutputStream(thumb);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            Intent intent = new Intent(context, Class.forName(overActivityName));
            intent.putExtra(VIDEO_URI, video.getAbsolutePath());
            intent.putExtra(VIDEO_SCREENSHOT, thumb.getAbsolutePath());
            context.startActivity(intent);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
