/*
 * A bottom-sheet DialogFragment that shows a cart passed in as JSON rows. It lets the user change
 * quantities or delete rows, shows the row count and the total price, and reports the resulting
 * list when it closes. The "prefix" argument selects which JSON field holds the unit price and
 * which holds the quantity, through getApiNameForPricr and getApiNameForCount. CartAdapter and
 * notifyShopCart share shopCartList. Quantity edits are written back into the row objects,
 * deletions remove rows, and each change recomputes the totals. Confirm dismisses the dialog and
 * calls onConfirm. Each dismissal, when a listener is set, passes the current list to
 * onDialogDismiss.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ProductBean;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.StringUtil;

import java.util.ArrayList;

public class ShoppingCartDialog extends DialogFragment {

    /**
     * Replaced by the "data" argument. Rows are edited in place and removed as the user deletes
     * them.
     */
    private ArrayList<JSONObject> shopCartList = new ArrayList<>();
    /**
     * Field definitions that decide which extra fields each row lists under its title.
     */
    private ArrayList<ProductBean.Table> tableLabel = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView shopNum;
    private TextView shopPrice;
    private View emptyLayout;
    private String currency;
    private View shopConfirm;
    private ShopCartInterface shopCartInterface;
    private View emptyChoose;
    /**
     * "002", "092", "032", "011" or "021" selects the field names; any other value yields empty
     * field names.
     */
    String prefix;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // Zero padding, bottom gravity and full width make the sheet span the bottom edge of the
        // screen.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopping_cart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cart_close).setOnClickListener(v -> dismissAllowingStateLoss());
        recyclerView = view.findViewById(R.id.cart_recycler);
        shopNum = view.findViewById(R.id.shop_num);
        shopPrice = view.findViewById(R.id.shop_price);
        emptyLayout = view.findViewById(R.id.empty_layout);
        shopConfirm = view.findViewById(R.id.shop_confirm);
        emptyChoose = view.findViewById(R.id.empty_choose);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Without arguments the list stays empty, and notifyShopCart shows the empty layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currency = bundle.getString("currency");
            // These locals shadow the fields and are copied into them only when "data" is present.
            ArrayList<JSONObject> shopCartList = (ArrayList<JSONObject>) bundle.getSerializable("data");
            ArrayList<ProductBean.Table> tableLabel = (ArrayList<ProductBean.Table>) bundle.getSerializable("tableLabel");
            prefix = bundle.getString("prefix");
            //初始化购物车数据
            if (shopCartList != null) {
                this.shopCartList = shopCartList;
                this.tableLabel = tableLabel;
                CartAdapter adapter = new CartAdapter();
                recyclerView.setAdapter(adapter);
            }
        }
        // The dialog is dismissed before onConfirm is called, so the dismissal callback also runs
        // on confirm.
        shopConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (shopCartInterface != null) {
                shopCartInterface.onConfirm();
            }
        });
        emptyChoose.setOnClickListener(v -> dismissAllowingStateLoss());
        // Fills the badge and the total for the initial list.
        notifyShopCart();
    }

    /**
     * Sums unit price × quantity over every row and skips rows whose price is empty. For example,
     * rows "12.5"×2 and "3"×1 give 28.0, which is formatted through StringUtil.formatPrice. The
     * badge shows the number of rows (2 here), not the sum of the quantities.
     */
    private void notifyShopCart() {
        if (shopCartList.isEmpty()) {
            // In the empty state the badge is hidden and the total reads "<currency> 0.00".
            shopNum.setText("0");
            shopNum.setVisibility(View.GONE);
            shopPrice.setText(String.format("%s 0.00", currency));
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            shopNum.setVisibility(View.VISIBLE);
            double totalPrice = 0;
            for (JSONObject data : shopCartList) {
                //单价
                String price =  JsonUtil.fromField(data, getApiNameForPricr()).getAsString();
                if (!TextUtils.isEmpty(price)) {
                    //产品数量
                    long quotedquantity = JsonUtil.fromField(data, getApiNameForCount()).getAsLong();
                    totalPrice += Double.parseDouble(price) * quotedquantity;
                }
            }
            shopNum.setText(String.valueOf(shopCartList.size()));
            shopPrice.setText(String.format("%s %s", currency, StringUtil.formatPrice(String.valueOf(totalPrice))));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shopCartInterface != null) {
            shopCartInterface.onDialogDismiss(shopCartList);
        }
    }

    public void setShopCartInterface(ShopCartInterface shopCartInterface) {
        this.shopCartInterface = shopCartInterface;
    }

    public interface ShopCartInterface {
        void onConfirm();

        void onDialogDismiss(ArrayList<JSONObject> shopCartList);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout productLabel;
        TextView productPrice;
        TextView num;
        View delete;
        View btnCut;
        View btnAdd;
        /**
         * Kept on the holder so a rebind can detach the previous row's watcher.
         */
        TextWatcher numWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            productLabel = itemView.findViewById(R.id.product_label);
            productPrice = itemView.findViewById(R.id.product_price);
            num = itemView.findViewById(R.id.num);
            delete = itemView.findViewById(R.id.delete);
            btnCut = itemView.findViewById(R.id.btn_cut);
            btnAdd = itemView.findViewById(R.id.btn_add);
        }
    }

    private class CartAdapter extends RecyclerView.Adapter<ViewHolder> {

        private Context context;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Captured here and reused by onBindViewHolder to load the icon.
            context = parent.getContext();
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject productBean = shopCartList.get(position);
            // The trailing space is the character the ImageSpan replaces, so the icon follows the
            // name.
            String title = JsonUtil.fromField(productBean, "name").getAsString() + " ";
            SpannableString spannableString = new SpannableString(title);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shopping_cart_icon);
            drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
            // Rows of any other recordtype get a ColorDrawable whose bounds are still empty.
            // getSize then returns 0, so no icon takes up space.
            if (!"202204compositepdt01".equals(JsonUtil.fromField(productBean, "recordtype").getAsString())) {
                drawable = new ColorDrawable(Color.WHITE);
            }

            ImageSpan span = new ImageSpan(drawable, "", ImageSpan.ALIGN_BASELINE) {
                @Override
                public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                    Drawable d = getDrawable();
                    Rect rect = d.getBounds();

                    float lineHeight = rect.height();

                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    if (fm != null) {
                        int fHeight = (int) ((fontMetrics.descent + fontMetrics.ascent) / 2f - lineHeight / 2f);
                        fm.ascent = fm.top = fHeight;
                        fm.descent = fm.bottom = (int) (fm.ascent + lineHeight);
                    }
                    return rect.right;
                }

                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable drawable = getDrawable();
                    canvas.save();
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    float lineHeight = drawable.getBounds().height();
                    // Moves the drawing origin from the baseline by the text's mid offset, then up
                    // by half the icon's height, to centre the icon vertically. The x offset adds
                    // half the line height.
                    float baseline = y + (fm.descent + fm.ascent) / 2f - lineHeight / 2f;
                    canvas.translate(x + (bottom - top) / 2, baseline);
                    drawable.draw(canvas);
                    canvas.restore();
                }
            };
            spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
            holder.title.setMovementMethod(LinkMovementMethod.getInstance());
            holder.productLabel.removeAllViews();
            // Only the listed field types are shown, and "name" is skipped because it is already
            // in the title. An empty value shows the wudata string.
            for (ProductBean.Table table : tableLabel) {
                if (!("N".equals(table.fieldtype)
                        || "P".equals(table.fieldtype)
                        || "S".equals(table.fieldtype)
                        || "B".equals(table.fieldtype)
                        || "D".equals(table.fieldtype)
                        || "F".equals(table.fieldtype)
                        || "L".equals(table.fieldtype)
                        || "Q".equals(table.fieldtype)
                        || "Y".equals(table.fieldtype)
                        || "ct".equals(table.fieldtype)
                        || "R".equals(table.fieldtype)
                        || "V".equals(table.fieldtype)
                        || "MR".equals(table.fieldtype)
                )) continue;
                if ("name".equals(table.apiname)) continue;
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_label, null);
                TextView labelName = itemView.findViewById(R.id.label_name);
                String fieldValue = JsonUtil.fromField(productBean, table.apiname).getAsString();
                labelName.setText(String.format("%s：%s", table.label, TextUtils.isEmpty(fieldValue) ? getString(R.string.wudata) : fieldValue));
                holder.productLabel.addView(itemView);
            }
            String currency = JsonUtil.fromField(productBean, "productCurrency").getAsString();
            String price = JsonUtil.fromField(productBean, "productprice").getAsString();
            holder.productPrice.setText(String.format("%s %s", currency, StringUtil.formatPrice(price)));
            // The position is read at tap time, so it follows the row after earlier removals.
            holder.delete.setOnClickListener(v -> deleteConfirm(holder.getAdapterPosition(), productBean));
            holder.btnCut.setOnClickListener(v -> {
                //产品数量
                long count = JsonUtil.fromField(productBean, getApiNameForCount()).getAsLong();
                // At a quantity of 1 or less, minus asks to delete the row instead of going to 0.
                if (count <= 1) {
                    deleteConfirm(holder.getAdapterPosition(), productBean);
                } else {
                    // The buttons only change the text. The watcher below writes the new quantity
                    // back and updates the totals.
                    holder.num.setText(String.valueOf(count - 1));
                }
            });
            holder.btnAdd.setOnClickListener(v -> {
                long count = JsonUtil.fromField(productBean, getApiNameForCount()).getAsLong();
                holder.num.setText(String.valueOf(count + 1));
            });
            // Without this, a recycled holder would keep the old row's watcher and write
            // quantities into that row.
            if (holder.numWatcher != null) {
                holder.num.removeTextChangedListener(holder.numWatcher);
            }
            holder.numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A leading zero becomes 1, for example "0" → "1" and "05" → "15", so the
                    // quantity never starts at zero.
                    if (s.toString().startsWith("0")) {
                        s.replace(0, 1, "1");
                    }
                    if (!TextUtils.isEmpty(holder.num.getText())){
                        long qty = Long.parseLong(holder.num.getText().toString());
                        // The quantity is written into the bound row and into the row at the
                        // holder's current position.
                        productBean.put(getApiNameForCount(),qty); //数据回写
                        JSONObject object = shopCartList.get(holder.getAdapterPosition());
                        if (object != null) {
                            object.put(getApiNameForCount(), qty);
                        }
                        notifyShopCart();
                    }
                }
            };
            // The watcher is attached before setText, so the initial setText also writes the
            // quantity back and refreshes the totals.
            holder.num.addTextChangedListener(holder.numWatcher);
            long shuliang = JsonUtil.fromField(productBean,getApiNameForCount()).getAsLong();
            holder.num.setText(String.valueOf(shuliang));
        }

        @Override
        public int getItemCount() {
            return shopCartList.size();
        }

        /**
         * Asks for confirmation. The right button removes the row, notifies the removal and
         * rebinds the rows after it so their positions stay correct. The left button only closes
         * the confirmation dialog.
         */
        private void deleteConfirm(int position, JSONObject productBean) {
            BackTrueDialog callDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme);
            callDialog.show();
            callDialog.setTextTitle(getString(R.string.confirm_delete_product));
            callDialog.SetTureText(getString(R.string.queding));
            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    shopCartList.remove(productBean);
                    CartAdapter.this.notifyItemRemoved(position);
                    CartAdapter.this.notifyItemRangeChanged(position, shopCartList.size() - position);
                    notifyShopCart();
                    callDialog.dismiss();
                }

                @Override
                public void leftBt() {
                    callDialog.dismiss();
                }


            });
        }
    }

    /**
     * Field name of the unit price for the current prefix. "032" shares "unitprice" with "002" and
     * "092"; an unknown prefix gives "".
     */
    public String getApiNameForPricr(){
        if (TextUtils.equals("002",prefix) || TextUtils.equals("092",prefix) || TextUtils.equals("032",prefix)) {
            return "unitprice";
        }
        else if (TextUtils.equals("011",prefix)) {
            return "xsjg";
        }
        else if (TextUtils.equals("021",prefix)) {
            return "rate";
        }
        return "";
    }

    /**
     * Field name of the quantity for the current prefix. Here "032" differs from "002" and "092",
     * and an unknown prefix gives "".
     */
    public String getApiNameForCount(){
        if (TextUtils.equals("002",prefix) || TextUtils.equals("092",prefix)) {
            return "quantity";
        }
        else if (TextUtils.equals("011",prefix)) {
            return "shuliang";
        }
        else if (TextUtils.equals("032",prefix)) {
            return "quotedquantity";
        }
        else if (TextUtils.equals("021",prefix)) {
            return "qty";
        }
        return "";
    }
}
