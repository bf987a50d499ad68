/*
 * Builds a Picasso Transformation that redraws a bitmap with rounded corners inside margins, keyed
 * by its parameters for caching.
 */
package fr.zenberel.modules.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class PicassoUtil {

    /**
     * Draws the picture into a rectangle inset by the margins, its corners rounded by radius.
     */
    public static Transformation roundRectTransformation(final int marginX, final int marginY, final int radius) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The ARGB_8888 output starts transparent, so pixels outside the rounded rect stay
                // clear; its size equals the source's.
                Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The shader maps source pixels at their own coordinates, so the rect crops the
                // picture and does not scale it.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // Example: a 100x80 source with margins 10 and 5 gives the rect from 10,5 to
                // 90,75.
                RectF rect = new RectF(marginX, marginY, source.getWidth() - marginX, source.getHeight() - marginY);
                new Canvas(output).drawRoundRect(rect, radius, radius, paint);
                // Picasso requires the source to be recycled when a new bitmap is returned.
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                // Different parameters give different keys, so a cached result made with other
                // margins or radius is never reused.
                return "roundRect(" + marginX + "," + marginY + "," + radius + ")";
            }
        };
    }
}
