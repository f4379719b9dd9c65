/*
 * Bitmap helpers: one crops a centered circle out of a bitmap, the other decodes an image file
 * shrunk by powers of two. circleBitmap leaves its source alone; CircleTransform is the caller
 * that recycles it.
 */
package wdy.aliyun.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtils {

    /**
     * 从 source 中间截取一个圆，返回新的 Bitmap，source 不会被回收
     */
    public static Bitmap circleBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift moves the center square of source onto the output's origin; for example, a
        // 300x200 source gives size 200 and a translate of (-50, 0).
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        // A circle of radius size/2 centered in the square leaves the corners transparent, which
        // the ARGB_8888 output keeps.
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }

    /**
     * 解码图片文件，按 2 的倍数缩小到长边不超过 maxSide，相机拍的大图不会占满内存
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits; a 4000x3000 photo with maxSide 1000
        // goes 1, 2, 4 and decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second decode returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
