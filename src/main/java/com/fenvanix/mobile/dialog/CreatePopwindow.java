package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenvanix.mobile.R;

/**
 * Menu of the two ways to create a record: import from the address book (creatOne) or a blank
 * form (creatTow). Closing it restores the screen's brightness and reports ondismiss. direction
 * "up" puts the pointer on the menu's top edge (the menu opens below its anchor), otherwise on its
 * bottom edge.
 */
public class CreatePopwindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private CreatPop creatPop;

    public CreatePopwindow(Context context, String direction) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        boolean up = "up".equals(direction);
        view.findViewById(R.id.create_pop_arrow_up).setVisibility(up ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.create_pop_arrow_down).setVisibility(up ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.create_pop_contacts).setOnClickListener(this);
        view.findViewById(R.id.create_pop_new).setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                if (creatPop != null) {
                    creatPop.ondismiss();
                }
            }
        });
    }

    public void setOnCreatPopListener(CreatPop creatPop) {
        this.creatPop = creatPop;
    }

    /** Dims (alpha below 1) or restores the window of the screen behind the menu. */
    public void setBackgroundAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    /** Opens the menu right under the anchor. */
    public void showPopupWindowDown(View anchor) {
        showAsDropDown(anchor);
    }

    /** Opens the menu at x, y of the parent's window. */
    public void showPopupWindow(View parent, int x, int y) {
        showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (creatPop == null) {
            return;
        }
        if (v.getId() == R.id.create_pop_contacts) {
            creatPop.creatOne();
        } else {
            creatPop.creatTow();
        }
    }

    public interface CreatPop {
        void creatOne();

        void creatTow();

        void ondismiss();
    }
}
