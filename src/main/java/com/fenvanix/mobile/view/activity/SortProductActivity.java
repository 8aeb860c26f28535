/*
 * Lets the user pick a sort field and a direction for a product list and hands both back to the
 * caller. onCreate reads the "sort" and "dir" extras, wires the views, requests the available
 * fields with a fixed JSON body and checks the radio button that matches dir. The field list fills
 * a RecyclerView, and the option whose schemefieldName equals sort labels sortName. Tapping a row,
 * switching the radio group or pressing reset change the sort and dir fields, and onBackPressed
 * returns both as RESULT_OK extras whenever the screen is left with back, including through the
 * title bar's left button.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品排序字段
 */
public class SortProductActivity extends BaseActivity {

    private ZentaRioTitleBar header;
    private TextView sortName;
    private RadioGroup sortGroup;
    private TextView sortUp;
    private TextView sortDown;
    private TextView sortRest;
    private RecyclerView recyclerView;
    private SortAdapter adapter;
    /**
     * The default here is replaced in onCreate by the "dir" extra, which is null when the caller
     * does not pass one.
     */
    private String dir = "asc";//asc:升序；desc：降序
    /**
     * Holds the schemefieldName of the chosen option; reset sets it to "" rather than null.
     */
    private String sort;//排序字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sort = getIntent().getStringExtra("sort");
        dir = getIntent().getStringExtra("dir");
        header = findViewById(R.id.headerbar);
        header.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                SortProductActivity.this.onBackPressed();
            }

            @Override
            public void onClickRight(@Nullable View v) {

            }
        });
        sortName = findViewById(R.id.sort_name);
        sortGroup = findViewById(R.id.sort_group);
        sortUp = findViewById(R.id.sort_up);
        sortDown = findViewById(R.id.sort_down);
        sortRest = findViewById(R.id.sort_rest);
        recyclerView = findViewById(R.id.recycler_view);

        // initListener creates the adapter and the radio listener, so the check() calls below go
        // through that listener and the response callback has an adapter to fill.
        initListener();
        initData();
        // Only the exact string "desc" selects descending; null or any other value checks the
        // ascending button.
        if ("desc".equals(dir)) {
            sortGroup.check(R.id.sort_down);
        } else {
            sortGroup.check(R.id.sort_up);
        }
    }

    private void initData() {
        // The body is the JSON from getJson, or an empty string if building it failed.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        Call<JsonObject<ProductFilterBean>> call = CCData.INSTANCE.getCCWSService().getFieldList(body);
        call.enqueue(new Callback<JsonObject<ProductFilterBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductFilterBean>> call, Response<JsonObject<ProductFilterBean>> response) {
                //缓存返回的结果不处理
                String header = response.headers().get("cache_header");
                // Only whether the header is present is tested, not its value; a response that
                // carries it adds nothing to the list.
                if (header != null) {
                    return;
                }
                JsonObject<ProductFilterBean> body = response.body();
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    return;
                }
                List<ProductFilterBean.OptionListBean> optionList = body.getData().getOptionList();
                if (optionList == null) {
                    return;
                }
                // The loop does not break, so if several options share the same schemefieldName,
                // the label of the last match is the one shown.
                for (ProductFilterBean.OptionListBean bean : optionList) {
                    if (!TextUtils.isEmpty(sort) && sort.equals(bean.getSchemefieldName())) {
                        sortName.setText(bean.getLabelName());
                    }
                }
                // addData appends, so every response that reaches this line adds its options after
                // any already shown.
                adapter.addData(optionList);
            }

            @Override
            public void onFailure(Call<JsonObject<ProductFilterBean>> call, Throwable t) {

            }
        });
    }

    private String getJson() {
        JSONObject obj = new JSONObject();
        try {
            // Both values are constants, so every request sends the same body.
            obj.put("objid", "201100000006339JMl6w");
            obj.put("use", "ordering");
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws.
        return "";
    }

    private void initListener() {
        // Vertical list with #EEEEEE dividers drawn between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(SortProductActivity.this, RecyclerView.VERTICAL, false));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Any checked id other than sort_up, including the sort_down button, sets dir to "desc".
        sortGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //选中升序为asc，否则为desc
            if (checkedId == R.id.sort_up) {
                dir = "asc";
            } else {
                dir = "desc";
            }
        });

        // Reset checks ascending, which sets dir to "asc" through the listener when the checked
        // button changes, clears the label and empties sort, so the caller receives an empty sort
        // extra.
        sortRest.setOnClickListener(v -> {
            sortGroup.check(R.id.sort_up);
            sortName.setText("");
            sort = "";
        });

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the dir and sort held at that moment.
        Intent intent = new Intent();
        intent.putExtra("dir", dir);
        intent.putExtra("sort", sort);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_product;
    }

    /**
     * An inner class, so a row tap writes straight into the activity's sort field and sortName
     * label.
     */
    private class SortAdapter extends RecyclerView.Adapter<SortProductActivity.SortAdapter.ViewHolder> {

        private final List<ProductFilterBean.OptionListBean> optionList = new ArrayList<>();

        /**
         * A null list is ignored; otherwise the items are appended and the whole list is redrawn.
         */
        public void addData(List<ProductFilterBean.OptionListBean> optionList) {
            if (optionList != null) {
                this.optionList.addAll(optionList);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_category, parent, false);
            return new ViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(@NonNull SortProductActivity.SortAdapter.ViewHolder holder, int position) {
            ProductFilterBean.OptionListBean listBean = optionList.get(position);
            holder.name.setText(listBean.getLabelName());
            // The listener sits on the name view; a tap only changes sort and the label, keeps dir
            // as it is and stays on the screen until the user goes back.
            holder.name.setOnClickListener(v -> {
                sort = listBean.getSchemefieldName();
                sortName.setText(listBean.getLabelName());
            });
        }

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
