/*
 * Shows the price books found for one product and currency, lets the user pick one, and passes
 * that pick to OnSureClick when the user confirms. getDatas posts a JSON body built by getJson,
 * which holds the product id, the currency and the last typed keyword, then refills listBeans, the
 * list the RecyclerView adapter draws. The shared priceBookBean holds the current choice. It is
 * seeded by the constructor when a pricebookid is given, replaced on each row tap, and used to
 * re-mark the chosen row after every reload. Typing only stores the keyword, and a new request is
 * sent when the search icon is tapped.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.PriceBookBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.util.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceBookDialog extends Dialog {
    private ImageView imgCancel;
    private TextView tvConfirm;
    private EditText etSearch;
    private ImageView imgSearch;
    RecyclerView rvData;
    /**
     * Backing list of the adapter, cleared and refilled in place so the adapter built in onCreate
     * keeps seeing the same reference.
     */
    private List<PriceBookBean> listBeans = new ArrayList<>();
    private CommonAdapter<PriceBookBean> mAdapter;
    private LinearLayout llNoData;
    private LinearLayout llHaveData;
    private String currency = "";
    /**
     * Pending selection: only pricebookid and listprice are ever set on it, and this same object
     * is what sureClick receives.
     */
    PriceBookBean priceBookBean = new PriceBookBean();
    private String keyword ="";

    private Context context;
    String id;
    String pricebookid;
    String listprice;
    private OnSureClick onSureClick;

    public PriceBookDialog(Context context,String currency,String id,String pricebookid,String listprice, int style, PriceBookDialog.OnSureClick onSureClick) {
        super(context, style) ;
        this.context = context;
        this.id = id;
        this.pricebookid = pricebookid;
        this.listprice = listprice;
        this.onSureClick = onSureClick;
        this.currency = currency;
        // With an empty pricebookid nothing is preselected, so confirming before any row is tapped
        // just closes the dialog without calling back.
        if (!TextUtils.isEmpty(pricebookid)){
            priceBookBean.setPricebookid(pricebookid);
            priceBookBean.setListprice(listprice);
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_book);
        setCanceledOnTouchOutside(true);
        // Clearing these window flags lets the search EditText take focus and raise the soft
        // keyboard inside the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        imgCancel = findViewById(R.id.imgCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        etSearch = findViewById(R.id.etSearch);
        imgSearch = findViewById(R.id.imgSearch);
        rvData = findViewById(R.id.rvData);
        llNoData = findViewById(R.id.llNoData);
        llHaveData = findViewById(R.id.llHaveData);
        // The response callback calls mAdapter, which is only assigned below; Retrofit on Android
        // delivers callbacks on the main thread, so they cannot run before onCreate returns.
        getDatas();


        mAdapter = new CommonAdapter<PriceBookBean>(getContext(), R.layout.item_price_book, listBeans) {
            @Override
            protected void convert(ViewHolder holder, PriceBookBean priceBookBean, int position) {
                holder.setText(R.id.tvName,priceBookBean.getPricebookname());
                // Renders the currency followed by the formatted list price, separated by one
                // space.
                holder.setText(R.id.tvPrice,String.format("%s %s",currency, StringUtil.formatPrice(String.valueOf(priceBookBean.getListprice()))));
                if (priceBookBean.isSelect()){
                    holder.setImageResource(R.id.imgCheck,R.drawable.zhekou_check);
                }else {
                    holder.setImageResource(R.id.imgCheck,R.drawable.zhekou_checkno);
                }
            }

        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //为true无法再次点击
                if (!listBeans.get(position).isSelect()){
                    for (int i = 0; i <listBeans.size() ; i++) {
                        listBeans.get(i).setSelect(false);
                    }
                    listBeans.get(position).setSelect(true);
                    priceBookBean.setPricebookid(listBeans.get(position).getPricebookid());
                    priceBookBean.setListprice(listBeans.get(position).getListprice());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only stored here; the list is filtered by this keyword on the next getDatas
                // call, which the search icon triggers.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no rows loaded, confirm closes without calling back, even when a
                // pricebookid was passed in.
                if (listBeans == null || listBeans.isEmpty()){
                    dismiss();
                }else {
                    // Calls back only when a pricebookid exists, either from the constructor or
                    // from a tap.
                    if (!TextUtils.isEmpty(priceBookBean.getPricebookid())){
                        onSureClick.sureClick(priceBookBean);
                    }
                    dismiss();
                }

            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDatas();
            }
        });
    }


    private void getDatas() {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        Call<JsonObject<List<PriceBookBean>>> call = CCData.INSTANCE.getCCWSService().getrelatedProductPrice(requestBody);
        call.enqueue(new Callback<JsonObject<List<PriceBookBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<PriceBookBean>>> call, Response<JsonObject<List<PriceBookBean>>> response) {
                JsonObject<List<PriceBookBean>> body = response.body();
                if (body != null && body.isSuccess()) {
                    // The list is cleared only on a successful body; a null or unsuccessful body
                    // leaves the previous rows and panels as they were.
                    listBeans.clear();
                    if (body.getData().size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        llHaveData.setVisibility(View.VISIBLE);
                        for (int i = 0; i < body.getData().size(); i++) {
                            // Re-marks the row matching the current choice. For example, with
                            // selection "pb2" and results pb1, pb2, only pb2 is flagged selected.
                            if (!TextUtils.isEmpty(priceBookBean.getPricebookid())){
                                if (priceBookBean.getPricebookid().equals(body.getData().get(i).getPricebookid())){
                                    body.getData().get(i).setSelect(true);
                                }else {
                                    body.getData().get(i).setSelect(false);
                                }
                            }else {
                                body.getData().get(i).setSelect(false);
                            }

                            listBeans.add(body.getData().get(i));
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        llHaveData.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<PriceBookBean>>> call, Throwable t) {
                // A failed request shows the no-data panel, but listBeans keeps whatever it held
                // before.
                llNoData.setVisibility(View.VISIBLE);
                llHaveData.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds the search body with isdefault fixed to "0"; if a JSONException occurs it returns an
     * empty string, which is still sent as the request body.
     */
    private String getJson() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("productid", id);
            jsonObj.put("currency",currency);
            jsonObj.put("isdefault","0");
            jsonObj.put("keyword",keyword);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Callback handed the shared selection bean when confirm is pressed with a pricebookid set.
     */
    public interface OnSureClick {
        void sureClick(PriceBookBean priceBookBean);
    }

}
