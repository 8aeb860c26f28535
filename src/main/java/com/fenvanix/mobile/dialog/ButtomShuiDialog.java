/*
 * Bottom dialog for choosing the taxes on one product and reporting the selection and its totals.
 * The constructor copies the checked taxes, the subtotal and the discount. onCreate then takes one
 * of two paths: it either shows a description with the tax total worked out from the checked taxes
 * and lists only those taxes, or it hides the description and fetches the full tax list from the
 * server. The list adapter is given this dialog. refAllmoney stores the totals and refreshes the
 * description, and the confirm button hands the last stored totals to the BackTrue listener
 * together with the adapter's checked items.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ListViewShuiAdapter;
import com.fenvanix.mobile.bean.ProductTaxsBean;
import com.fenvanix.mobile.bean.ShuiItemBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ButtomShuiDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private ListView list_shui;
    private ImageView textCancle;
    private TextView textQueding;
    private BackTrue lister;
    private TextView miaoshu;
    String productName;

    ListViewShuiAdapter listViewShuiAdapter;
    List<ShuiItemBean> shuiItemBeans = new ArrayList<>();
    /**
     * A new list holding the caller's checked items, so adding to or removing from the caller's
     * list later does not change it; it is passed to the adapter as the checked list.
     */
    List<ProductTaxsBean> listCheckItem = new ArrayList<>();
    /**
     * xiaoji is the subtotal and zhekou the discount given at construction; shuizongjia and
     * shuibaifenbi stay 0.0 until refAllmoney runs.
     */
    double xiaoji = 0.0, shuizongjia = 0.0, shuibaifenbi = 0.0, zhekou = 0.0;
    /**
     * Stays null until refAllmoney sets it, and rightBt receives it as it is.
     */
    String shuizhong;
    ButtomShuiDialog buttomShuiDialog;
    private boolean showMiaoshu = false;
    private String productId;

    public ButtomShuiDialog(Context context, double xiaoji, String productId, List<ProductTaxsBean> listCheckItem, double zhekou, String productName, boolean showMiaoshu) {
        super(context);
        this.mContext = context;
        this.xiaoji = xiaoji;
        this.zhekou = zhekou;
        this.listCheckItem.addAll(listCheckItem);
        this.productName = productName;
        this.showMiaoshu = showMiaoshu;
        this.productId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_shui);
        // Kept in a field so the anonymous Callback in getShuiList can pass the dialog to the
        // adapter; it must be set before getShuiList runs.
        buttomShuiDialog = this;
        list_shui = (ListView) findViewById(R.id.list_shui);
        textCancle = (ImageView) findViewById(R.id.back_shui);
        textQueding = (TextView) findViewById(R.id.baocun_shui);
        miaoshu = (TextView) findViewById(R.id.miaoshu);

        if (showMiaoshu) {
            miaoshu.setVisibility(View.VISIBLE);
            double shuizhe = 0;
            // Adds up the tax on the discounted amount for each checked tax: with xiaoji 100,
            // zhekou 10 and ratios 6 and 3, it adds 90*6/100 = 5.4 and 90*3/100 = 2.7, giving 8.1.
            // Each ratio must parse as a double.
            for (int i = 0; i < listCheckItem.size(); i++) {
                shuizhe += (xiaoji - zhekou) * Double.valueOf(listCheckItem.get(i).getRatio()) / 100;
            }
            // The double sum is turned into its string form first, and notiMiaoshu then formats it
            // for display.
            notiMiaoshu(shuizhe + "");
        } else {
            miaoshu.setVisibility(View.GONE);
        }

        textCancle.setOnClickListener(this);
        textQueding.setOnClickListener(this);

        getShuiList();
    }

    /**
     * 更新描述
     *
     * @param shuizongjia
     */
    private void notiMiaoshu(String shuizongjia) {
        // Builds the text from the product name placed between two resource strings, followed by
        // the total label and the amount; an empty amount shows as "0", and any other amount must
        // parse as a BigDecimal.
        miaoshu.setText(mContext.getString(R.string.set_tax) + productName + mContext.getString(R.string.set_tax_end) + mContext.getString(R.string.total_tax) + (StringUtils.isEmpty(shuizongjia) ? "0" : NumberUtils.fmtMicrometerUp(new BigDecimal(shuizongjia))));
    }

    /**
     * Stores the totals that confirm later reports and refreshes the description; shuizhong must
     * be non-null because toString is called on it.
     */
    public void refAllmoney(double shuizongjia, double shuibaifenbi, StringBuffer shuizhong) {
        this.shuizongjia = shuizongjia;
        this.shuibaifenbi = shuibaifenbi;
        this.shuizhong = shuizhong.toString();

        notiMiaoshu(shuizongjia + "");
    }

    public void getShuiList() {
        try {
            // In description mode the adapter shows only the checked taxes, passed both as its
            // data and as its checked list, and nothing is fetched.
            if (showMiaoshu) {
                listViewShuiAdapter = new ListViewShuiAdapter(mContext, listCheckItem, buttomShuiDialog, listCheckItem, zhekou);
                list_shui.setAdapter(listViewShuiAdapter);
            } else {
                // Otherwise the full tax list is requested; put can throw JSONException, which the
                // catch at the end handles.
                JSONObject requestJson = new JSONObject().put("id", "");
                RequestBody body =
                        RequestBody.create(CCData.INSTANCE.getMediaType(), requestJson.toString());
                CCData.INSTANCE.getLightServiceNew().getShuiList(body).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // The body is serialized again with toString before Gson parses it; a null
                        // body, a body that does not parse as ShuiItemBean, or a null result
                        // leaves the list without an adapter.
                        final Object success = response.body();
                        if (success == null) return;
                        ShuiItemBean sup;
                        try {
                            sup = new Gson().fromJson(success.toString(), ShuiItemBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        if (sup == null) return;
                        // An empty data list also leaves the list empty; otherwise the fetched
                        // taxes are shown, with listCheckItem passed in as the checked list.
                        if (!ListUtils.isEmpty(sup.getData()))  //请求税种成功
                        {
                            listViewShuiAdapter = new ListViewShuiAdapter(mContext, sup.getData(), buttomShuiDialog, listCheckItem, zhekou);
                            list_shui.setAdapter(listViewShuiAdapter);
                        }
                    }

                    // Network failures are ignored, so the list stays empty.
                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public double getXiaoji() {
        return xiaoji;
    }


    @Override
    public void onClick(View v) {

        // Cancel notifies the listener if one is set, and closes the dialog in every case.
        if (v == textCancle) {
            if (lister != null) {
                lister.leftBt();
            }
            dismiss();
        }
        // Confirm does nothing without a listener and leaves the dialog open. With a listener, it
        // copies the adapter's checked items (none if no adapter was ever set), sends them with
        // the totals last stored by refAllmoney, then closes.
        if (v == textQueding) {
            if (lister != null) {
                List<ProductTaxsBean> productTaxs = new ArrayList<>();
                if (listViewShuiAdapter != null)
                    productTaxs.addAll(listViewShuiAdapter.getCheckData());
                lister.rightBt(productTaxs, shuizongjia, shuibaifenbi, shuizhong);
                dismiss();
            }
        }


    }


    /**
     * Callback for the two buttons: leftBt runs on cancel, and rightBt receives the chosen taxes
     * and totals on confirm.
     */
    public interface BackTrue {
        void leftBt();

        void rightBt(List<ProductTaxsBean> productTaxs, double shuizongjia, double shuibaifenbi, String shuizhong);
    }

    public void setLeftClick(BackTrue l) {
        this.lister = l;
    }

}
