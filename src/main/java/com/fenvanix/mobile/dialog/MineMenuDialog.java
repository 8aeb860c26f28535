package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvanix.mobile.R;

/**
 * The "more" menu of the profile screens: about, settings, check for updates and sign out. Each
 * entry reports to the listener, which closes the menu. setImaVisible shows or hides the small
 * pointer at the menu's top.
 */
public class MineMenuDialog extends PopupWindow implements View.OnClickListener {

    private final View contentView;
    private onMineMenuDialog listener;

    public MineMenuDialog(Activity context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mine_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        contentView.findViewById(R.id.mine_menu_about).setOnClickListener(this);
        contentView.findViewById(R.id.mine_menu_set).setOnClickListener(this);
        contentView.findViewById(R.id.mine_menu_notify).setOnClickListener(this);
        contentView.findViewById(R.id.mine_menu_logout).setOnClickListener(this);
    }

    public void setListener(onMineMenuDialog listener) {
        this.listener = listener;
    }

    public void setImaVisible(boolean visible) {
        contentView.findViewById(R.id.mine_menu_arrow).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the menu at x, y (pixels from the parent window's top left). */
    public void showPopupWindow(View parent, int x, int y) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.mine_menu_about) {
            listener.onAbout();
        } else if (id == R.id.mine_menu_set) {
            listener.onSet();
        } else if (id == R.id.mine_menu_notify) {
            listener.onNotify();
        } else if (id == R.id.mine_menu_logout) {
            listener.onLogOut();
        }
    }

    public interface onMineMenuDialog {
        void onAbout();

        void onSet();

        void onNotify();

        void onLogOut();
    }
}
