/*
 * Picasso Transformation that ignores the source's pixels and draws a grey circle, sized to its
 * shorter side, with the name's first letter in white on it; the cache key includes the name, so
 * each name gets its own cached result.
 */
package com.fendazo.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.fendazo.android.R;
import com.squareup.picasso.Transformation;

/**
 * Replaces the placeholder image with a circle of the same size showing the name's first letter.
 */
public class PlaceholderTransformation implements Transformation {

    private Context context;
    private String name;

    public PlaceholderTransformation(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.cool_grey));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The name needs at least one character, else substring throws. Moving the baseline by
        // half of descent plus ascent centres the glyph: at size 100 with ascent -40 and descent
        // 10, the baseline is at 50 + 15 = 65.
        canvas.drawText(name.substring(0, 1).toUpperCase(), size / 2f,
                size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);

        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "placeholder(" + name + ")";
    }
}
