/*
 * Picasso transformation that turns each loaded image into a centered circular crop; the source is
 * recycled because a new bitmap is returned.
 */
package wdy.aliyun.android.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆形图片
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = BitmapUtils.circleBitmap(source);
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
