package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows can be swiped to the left: a swipe longer than a third of the width
 * reports the row's position and item id to the right-click (remove) listener.
 */
public class SwipeRecyclerView extends RecyclerView {

    private OnRightClickListener rightClickListener;
    private float downX;
    private float downY;
    private View downChild;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downChild = findChildViewUnder(e.getX(), e.getY());
        } else if (e.getAction() == MotionEvent.ACTION_UP && downChild != null && rightClickListener != null) {
            float dx = downX - e.getX();
            if (dx > getWidth() / 3f && dx > Math.abs(e.getY() - downY)) {
                ViewHolder holder = getChildViewHolder(downChild);
                int position = holder.getAdapterPosition();
                downChild = null;
                if (position != NO_POSITION) {
                    rightClickListener.onRightClick(position, String.valueOf(holder.getItemId()));
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    public interface OnRightClickListener {
        void onRightClick(int position, String id);
    }
}
