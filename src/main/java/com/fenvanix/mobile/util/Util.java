package com.fenvanix.mobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;

/**
 * The "crying face" notices of the app and the money text of the home figures.
 */
public class Util {

    /**
     * The centred notice: the icon above the text, for three seconds.
     */
    public static void toast_center_img_text(Context context, String text, int iconRes) {
        View root = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_center, null);
        TextView title = root.findViewById(R.id.white_crying_face_titles);
        title.setText(text);
        title.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        new ToastUtil(context, root, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show();
    }

    /** The crying face notice that the user may not make this change. */
    public static void toast_crying(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face, null);
        TextView title = root.findViewById(R.id.white_crying_face_titles);
        title.setText(context.getResources().getString(R.string.no_permission_update));
        new ToastUtil(context, root, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show();
    }

    /** An amount with thousands separators (MoneyFormatUtil.addComma); "" for none. */
    public static String setFormatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        return MoneyFormatUtil.addComma(money);
    }
}
