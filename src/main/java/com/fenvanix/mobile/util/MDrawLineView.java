package com.fenvanix.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad: the finger draws black lines. The screen learns through TongZhiActivity
 * whether the signature may be saved (something is drawn and the name is filled in).
 */
public class MDrawLineView extends View {

    /** Told whether the signature can be saved now. */
    public interface TongZhiActivity {
        void TongZhi(boolean isCandraw);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private boolean drawn;
    private boolean nameFilled;
    private TongZhiActivity listener;

    public MDrawLineView(Context context) {
        this(context, null);
    }

    public MDrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Whether the name is filled in (the signature can be saved only then). */
    public void setTongZhiFace(Context context, boolean nameFilled) {
        this.nameFilled = nameFilled;
    }

    public void setTongZhiFace(TongZhiActivity listener) {
        this.listener = listener;
    }

    /** The signature drawn, or null while nothing is drawn. */
    public Bitmap getBitmap() {
        return drawn ? bitmap : null;
    }

    /** Wipes the signature. */
    public void clear() {
        path.reset();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        drawn = false;
        invalidate();
        if (listener != null) {
            listener.TongZhi(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(newBitmap);
            if (bitmap != null) {
                bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
            }
            bitmap = newBitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                drawn = true;
                if (listener != null) {
                    listener.TongZhi(nameFilled);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
