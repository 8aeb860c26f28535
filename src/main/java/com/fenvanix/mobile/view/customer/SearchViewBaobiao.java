/*
 * An EditText that, while it holds no text, draws an icon and a fixed hint string side by side,
 * centred over the field. The constructor reads the icon size, text colour and text size from
 * styled attributes, then builds the Paint from them, so the paint must be built second. The icon
 * drawable is loaded in onAttachedToWindow and released in onDetachedFromWindow. onDraw therefore
 * draws the icon only while the view is attached and the load succeeded, and the hint text in any
 * case.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenvanix.mobile.R;

public class SearchViewBaobiao extends EditText {

    float searchSize = 0.0f;
    float searchSizeHeight = 0.0f;
    int textColor = Color.BLACK;
    float textSize = 0.0f;
    Drawable mDrawable;

    Paint paint;

    public SearchViewBaobiao(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitResource(context, attrs);
        InitPaint();
    }

    private void InitResource(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.searchedit);
        float scale = context.getResources().getDisplayMetrics().density;
        // Both the width and the height read attribute index 0, so the icon is always square. The
        // default is 18dp rounded to pixels; at density 2 that is 18*2+0.5 = 36.5.
        searchSize = typedArray.getDimension(0, 18 * scale + 0.5f);
        searchSizeHeight = typedArray.getDimension(0, 18 * scale + 0.5f);
        textColor = typedArray.getColor(1, Color.parseColor("#848484"));
        // The default text size is 14dp plus 0.5, which is 28.5 at density 2.
        textSize = typedArray.getDimension(2, 14 * scale + 0.5f);
        typedArray.recycle();
    }

    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawSearchIcon(canvas);
    }

    // Draws the search icon and hint text centred while the field is empty
    private void DrawSearchIcon(Canvas canvas) {
        String text = getText().toString();
        if (text.length() == 0) {
            String hint = "搜索 文件";
            float width = paint.measureText(hint);
            float height;
            height = getFontLeading(paint);
            float xOffset = (getWidth() - searchSize - width - 8) / 2;
            float yOffset = (getHeight() - searchSize) / 2;
            canvas.save();
            // Adding the scroll offsets keeps the drawing in the visible area when the EditText
            // content scrolls. The icon is drawn at the translated origin because its bounds start
            // at (0,0).
            canvas.translate(getScrollX() + xOffset-40, getScrollY() + yOffset);
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            // The x value places the text after the icon plus the 8 px gap. The y value puts the
            // baseline so the font box is vertically centred in the view, and subtracts yOffset
            // because the canvas was already translated by it.
            canvas.drawText(hint, getScrollX() + searchSize + 8, getScrollY() + (getHeight() - (getHeight() - height) / 2) - paint.getFontMetrics().bottom - yOffset, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDrawable == null)
            try {
                mDrawable = getContext().getResources().getDrawable(R.drawable.search_area);
                // A failed load leaves mDrawable null, and the exception is swallowed, so only the
                // hint text is drawn. The bounds use the sizes read in InitResource.
                mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSizeHeight);
            } catch (Exception e) {
            }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDrawable != null) {
            // Clearing the callback and nulling the field makes the next attach load a fresh
            // drawable.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the full font box height (bottom minus top), not the font's leading value.
     */
    public float getFontLeading(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.bottom - fm.top;
    }


}
