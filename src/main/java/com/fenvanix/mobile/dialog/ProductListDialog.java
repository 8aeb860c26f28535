package com.fenvanix.mobile.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ProductBean;
import com.fenvanix.mobile.http.JsonUtil;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields of one product row of the product picker. The arguments carry the row ("data", as
 * JSON) and the columns ("tableLabel"); each column shows its label and the row's value. The add
 * button asks the picker to add the product to the cart and closes the dialog.
 */
public class ProductListDialog extends DialogFragment {

    private ShopCartInterface shopCartInterface;

    public void setShopCartInterface(ShopCartInterface shopCartInterface) {
        this.shopCartInterface = shopCartInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(items);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        String data = bundle.getString("data", "{}");
        @SuppressWarnings("unchecked")
        List<ProductBean.Table> labels = (List<ProductBean.Table>) bundle.getSerializable("tableLabel");
        if (labels == null) {
            labels = new ArrayList<>();
        }
        for (ProductBean.Table field : labels) {
            View item = inflater.inflate(R.layout.layout_product_item, items, false);
            ((TextView) item.findViewById(R.id.label)).setText(String.format("%s：", field.label));
            JsonElement value = JsonUtil.fromField(data, field.apiname);
            String text = value == null || value.isJsonNull() ? "" : (value.isJsonPrimitive() ? value.getAsString() : value.toString());
            ((TextView) item.findViewById(R.id.value)).setText(TextUtils.isEmpty(text) ? getString(R.string.wudata) : text);
            items.addView(item);
        }

        TextView add = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        add.setPadding(pad, pad, pad, pad);
        add.setGravity(android.view.Gravity.CENTER);
        add.setTextColor(Color.parseColor("#2D6CFC"));
        add.setText(R.string.add_to_cart);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shopCartInterface != null) {
                    shopCartInterface.addShopCart();
                }
            }
        });
        root.addView(add);
        return root;
    }

    public interface ShopCartInterface {
        void addShopCart();
    }
}
