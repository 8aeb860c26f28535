package com.fenvanix.mobile.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given colour and size between the items of a RecyclerView: createHorizontal
 * puts it below each item (horizontal lines), createVertical to the right of each item (vertical
 * lines, for grids).
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean horizontal;
    private final int size;
    private final Paint paint = new Paint();

    private DefaultItemDecoration(boolean horizontal, int color, int size) {
        this.horizontal = horizontal;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static DefaultItemDecoration createHorizontal(Context context, int color, int size) {
        return new DefaultItemDecoration(true, color, size);
    }

    public static DefaultItemDecoration createVertical(Context context, int color, int size) {
        return new DefaultItemDecoration(false, color, size);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (horizontal) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
