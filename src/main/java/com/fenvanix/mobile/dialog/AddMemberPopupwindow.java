package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.activity.AddMemeberActivity;
import com.fenvanix.mobile.view.activity.DeleteMemberActivity;

/**
 * Group menu of the dynamics page for the group's owner or manager: add members or delete
 * members. Each entry opens its screen for the group (extras "GROUPID" and "userRole") and closes
 * the menu.
 */
public class AddMemberPopupwindow extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    private final String groupId;
    private final String userRole;

    public AddMemberPopupwindow(Activity activity, String groupId, String userRole) {
        super(activity);
        this.mActivity = activity;
        this.groupId = groupId;
        this.userRole = userRole;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_member_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.add_member_pop_add).setOnClickListener(this);
        view.findViewById(R.id.add_member_pop_delete).setOnClickListener(this);
    }

    /** Shows the menu at x, y of the parent's window, or closes it when it is open. */
    public void showPopupWindow(View parent, int x, int y) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Class<?> target = v.getId() == R.id.add_member_pop_add ? AddMemeberActivity.class : DeleteMemberActivity.class;
        Intent intent = new Intent(mActivity, target);
        intent.putExtra("GROUPID", groupId);
        intent.putExtra("userRole", userRole);
        mActivity.startActivity(intent);
    }
}
