/*
 * Fills grid cells from MenuTabModel items, supplied through CommonAdapter, with the tab name, an
 * icon and a count badge. Only the approval entry can show the badge, which holds the pending
 * count from RunTimeManager. Icons are looked up in R.drawable by the item's image name, with a
 * fixed fallback icon.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;

import java.lang.reflect.Field;

public class FunGridAdapter extends CommonAdapter<MenuTabModel> {
    public FunGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_add_item;
    }

    @Override
    public void convert(ViewHolder holder, MenuTabModel item) {
        ImageView mimageView = (ImageView) holder.getView(R.id.menu_add_icon);
        TextView mdropptext = (TextView) holder.getView(R.id.dropptext);
        TextView menu_add_name = (TextView) holder.getView(R.id.menu_add_name);

        menu_add_name.setText(item.tab_name);
        if ("android:approval".equals(item.objId)) {
            RunTimeManager.getInstance().getDaiNum();
            // The badge stays hidden when the count is null, "0" or empty; any other value, such
            // as "5", is shown as it is.
            if (RunTimeManager.getInstance().getDaiNum() == null || "0".equals(RunTimeManager.getInstance().getDaiNum()) || "".equals(RunTimeManager.getInstance().getDaiNum())) {
                mdropptext.setVisibility(View.INVISIBLE);
            } else {
                mdropptext.setVisibility(View.VISIBLE);
                mdropptext.setText(RunTimeManager.getInstance().getDaiNum());
            }
        } else {
            mdropptext.setVisibility(View.INVISIBLE);
        }
        try {
            // Any item whose objId starts with android:addmore gets the add-more icon, whatever
            // its imageId.
            if (item.objId.startsWith("android:addmore")) {
                mimageView.setImageResource(R.drawable.main_cord_addmore);
            } else {
                // 按名称反射查找图标资源 id
                Field currentIcon = R.drawable.class.getField(item.imageId);
                // The drawable field is static, so getInt ignores its argument and returns the
                // resource id. A name with no matching field throws NoSuchFieldException, which is
                // caught below.
                int id = currentIcon.getInt(currentIcon.getName());
                if (id > 0) {
                    mimageView.setImageResource(id);
                } else {
                    mimageView.setImageResource(R.drawable.cloudtab_weixsld);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null objId or imageId, falls back to the default icon.
            mimageView.setImageResource(R.drawable.cloudtab_weixsld);
        }
    }
}
