package com.fenvanix.mobile.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws the user's name and id, slanted and repeated, over a whole screen. Set the text, colour
 * and size, then show(activity) lays a see-through layer on top of the activity's content.
 */
public class Watermark {

    private static final Watermark INSTANCE = new Watermark();

    private String mText = "";
    private int mTextColor = 0xAEAEAEAE;
    private float mTextSize = 18;
    private float mRotation = -25;

    public static Watermark getInstance() {
        return INSTANCE;
    }

    public Watermark setText(String text) {
        mText = text == null ? "" : text;
        return this;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /** Text size in sp. */
    public Watermark setTextSize(float size) {
        mTextSize = size;
        return this;
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }
        View oldLayout = rootView.findViewWithTag(Watermark.class);
        if (oldLayout != null) {
            rootView.removeView(oldLayout);
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setTag(Watermark.class);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.text = mText;
        drawable.paint.setColor(mTextColor);
        drawable.paint.setAntiAlias(true);
        drawable.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, activity.getResources().getDisplayMetrics()));
        drawable.rotation = mRotation;
        layout.setBackground(drawable);
        layout.setClickable(false);
        layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        rootView.addView(layout);
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint();
        private String text;
        private float rotation;

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().right;
            int height = getBounds().bottom;
            int diagonal = (int) Math.sqrt(width * width + height * height);
            canvas.save();
            canvas.rotate(rotation);
            String[] lines = text.split("\n");
            float lineHeight = paint.getTextSize() * 1.4f;
            float blockWidth = 0;
            for (String line : lines) {
                blockWidth = Math.max(blockWidth, paint.measureText(line));
            }
            float stepX = blockWidth + paint.getTextSize() * 4;
            float stepY = lineHeight * lines.length + paint.getTextSize() * 5;
            int row = 0;
            for (float y = -diagonal / 2f; y <= diagonal; y += stepY) {
                float offset = (row++ % 2) * stepX / 2;
                for (float x = -diagonal + offset; x < diagonal; x += stepX) {
                    for (int i = 0; i < lines.length; i++) {
                        canvas.drawText(lines[i], x, y + i * lineHeight, paint);
                    }
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
