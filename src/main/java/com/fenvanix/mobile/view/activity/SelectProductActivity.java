/*
 * Shows a paged, filterable product list from which the user builds a local shopping cart and
 * passes it on to a detail screen. onCreate reads the pricing context from the launching Intent
 * and picks a fieldId by prefix. initData then loads categories into the sort and tag adapters
 * and, on a successful non-cached response, starts the first searchProduct. Category, tag,
 * keyword, sort and filter changes each reset the shared page to 1 and call searchProduct. Row
 * clicks put product objects into shopCartList, priced in the record currency and sometimes
 * through an exchange-price request. notifyShopCart recomputes the badge and total, and confirm
 * converts the cart with setDataForDetail and starts the detail screen.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ChaZhaoSalveBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.bean.SalveExtralBean;
import com.fenvanix.mobile.dialog.ProductDetailDialog;
import com.fenvanix.mobile.dialog.ProductListDialog;
import com.fenvanix.mobile.dialog.ShoppingCartDialog;
import com.fenvanix.mobile.entity.ProductBean;
import com.fenvanix.mobile.entity.ProductCategory;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.StringUtil;
import com.fenvanix.mobile.util.ZhuCongDataKeySetUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectProductActivity extends BaseActivity {

    private View shopConfirm;
    private View searchClear;
    private View searchSort;
    private View searchSelect;
    private View shoppingCart;
    private EditText searchEdit;
    private RecyclerView recyclerSort;
    private RecyclerView recyclerView;
    private RecyclerView recyclerTag;
    private SmartRefreshLayout refreshLayout;
    private TextView shopNum;
    private TextView shopPrice;
    private TextView emptyText;

    private SortAdapter sortAdapter;
    private ProductAdapter productAdapter;
    private TagAdapter tagAdapter;

    /**
     * Record currency. It is sent with every search, compared case-insensitively with each
     * product's currency when pricing a cart item, and shown in front of the cart total.
     */
    private String currency;
    private String exchangeRate; //汇率
    private String recordid;
    private String pricebookId;
    /**
     * Chosen by prefix in onCreate and sent both in searchProduct and in the lookup request of
     * initData.
     */
    private String fieldId;
    private String objId;
    private String pricebookccname;
    /**
     * Decides which key names ZhuCongDataKeySetUtil writes into salveExtralBean and which price
     * and count field names getApiNameForPricr and getApiNameForCount return.
     */
    private String prefix;
    /**
     * Empty for the "all" category, the comma-joined values of a category and its children for a
     * category, or a single child value for a tag.
     */
    private String cpxl; //产品系列
    private String sort; //排序字段
    private String dir; //升序或者降序
    /**
     * Filter string returned as-is by the filter screen under "data" and sent unchanged with each
     * search.
     */
    private String conditonstr;

    private String keywords;
    /**
     * Index into the category list. SortAdapter uses it for its highlight and TagAdapter uses it
     * as the source of its children; 0 is the synthetic "all" entry added in initData.
     */
    private int selectedPosition = 0;
    /**
     * One-based page number shared by the whole screen. New queries set it to 1 and load-more
     * increments it. ProductAdapter.addData reads it to choose between replacing and appending
     * rows.
     */
    private int page = 1;
    /**
     * Holds the same JSONObject instances that back the product rows, with count and price fields
     * written into them. The cart dialog replaces the whole list when it is dismissed.
     */
    private ArrayList<JSONObject> shopCartList = new ArrayList<>();
    /**
     * Last non-null column metadata from a search result, passed to the cart dialog so it can
     * label fields.
     */
    private ArrayList<ProductBean.Table> tableLabel = new ArrayList<>();
    private String khorvendorname;
    /**
     * Set to true after the filter screen returns a non-empty "all" list, and passed back when
     * that screen is opened again.
     */
    private boolean isFilter = false;  //默认查询词没有筛选项

    /**
     * These two lists are final and are refilled in place from each filter result. They go back to
     * the filter screen so it can restore the top and full option sets.
     */
    private final ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<>();
    private final ArrayList<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<>();

    /**
     * Its key fields are filled only when prefix is non-empty. setDataForDetail uses them as the
     * property names of each converted cart row.
     */
    SalveExtralBean salveExtralBean = new SalveExtralBean();

    /**
     * This field and fields are filled asynchronously by the second request in initData, and stay
     * null until that request succeeds.
     */
    private String isSLookup;

    private List<ChaZhaoSalveBean.Field> fields;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching Intent is expected to carry the pricing context: currency, exchange rate,
        // pricebook id and name, and prefix.
        currency = getIntent().getStringExtra("currency");
        exchangeRate = getIntent().getStringExtra("exchangeRate");
        pricebookId = getIntent().getStringExtra("pricebookId");
        pricebookccname = getIntent().getStringExtra("pricebookccname");
        khorvendorname = getIntent().getStringExtra("khorvendorname");
        prefix = getIntent().getStringExtra("prefix");

        if (!TextUtils.isEmpty(prefix)) { //按对象前缀设置从对象字段键
            ZhuCongDataKeySetUtil.setdata(prefix, new MasterExtralBean(), salveExtralBean);
        }

        // Each supported prefix fixes the fieldId used in requests. Any other prefix closes the
        // screen through finish().
        if (TextUtils.equals("002", prefix)) {
            fieldId = "ffe201300147518BK0yM";
            objId = "opportunity";
        } else if (TextUtils.equals("011", prefix)) {
            fieldId = "ffe201100006408jOiKp";
            objId = "2011000000062730EI25";
        } else if (TextUtils.equals("021", prefix)) {
            fieldId = "ffe20181109items05";
            objId = "invoices";
        } else if (TextUtils.equals("032", prefix)) {
            fieldId = "ffe2021orderitem0045";
            objId = "20210525cloudccorder";
        } else if (TextUtils.equals("092", prefix)) {
            fieldId = "ffe2021puorderitem18";
            objId = "2021127purchaseorder";
        } else {
            finish();
        }

        ZentaRioTitleBar titleBar = findViewById(R.id.headerbar);
        titleBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                finish();
            }

            @Override
            public void onClickRight(View view) {

            }
        });

        searchClear = findViewById(R.id.search_clear);
        searchEdit = findViewById(R.id.search_edit);
        searchSort = findViewById(R.id.search_sort);
        searchSelect = findViewById(R.id.search_select);
        recyclerSort = findViewById(R.id.recycler_sort);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerTag = findViewById(R.id.recycler_tag);
        shoppingCart = findViewById(R.id.shopping_cart);
        shopNum = findViewById(R.id.shop_num);
        shopPrice = findViewById(R.id.shop_price);
        shopConfirm = findViewById(R.id.shop_confirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyText = findViewById(R.id.empty_text);

        // Pull-to-refresh stays off. Load-more stays off until a search response reports more
        // pages than the current one.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Run once at start so the badge is hidden and the total reads "<currency> 0.00" before
        // any data arrives.
        notifyShopCart();

        // initListener has to come first because it creates the three adapters, and the callbacks
        // started by initData call into them.
        initListener();
        initData();

    }

    /**
     * Starts two independent requests: one for the category tree, and one for lookup metadata for
     * the fixed object "009".
     */
    private void initData() {
        CCData.INSTANCE.getCCWSService().getProductSortMobile().enqueue(new Callback<JsonObject<List<ProductCategory>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<ProductCategory>>> call, Response<JsonObject<List<ProductCategory>>> response) {
                // Responses that carry a cache_header header are skipped, so only responses
                // without it fill the category lists.
                if (response.headers().get("cache_header") == null) {
                    JsonObject<List<ProductCategory>> body = response.body();
                    if (body != null && body.isSuccess()) {
                        // A null data payload is treated as an empty list so the synthetic entry
                        // can still be added.
                        List<ProductCategory> productList = body.getData() == null ? new ArrayList<>() : body.getData();
                        // Synthetic first category that has only a display label and no children.
                        // SortAdapter sends an empty cpxl when it is picked.
                        ProductCategory productCategory = new ProductCategory();
                        productCategory.codevalue = getString(R.string.all_category);

                        //添加全部
                        productList.add(0, productCategory);
                        // Each category's cpxl is its own codevalue followed by its non-empty
                        // child values, joined by commas and with the trailing comma dropped. For
                        // example, "A" with children "A1", "" and "A2" becomes "A,A1,A2", and a
                        // childless "B" becomes "B".
                        for (ProductCategory category : productList) {
                            StringBuilder array = new StringBuilder(category.codevalue);
                            array.append(",");
                            if (category.childList != null) {
                                for (ProductCategory.Child l : category.childList) {
                                    if (!TextUtils.isEmpty(l.codevalue)) {
                                        array.append(l.codevalue).append(",");
                                    }
                                }
                            }
                            category.cpxl = array.substring(0, array.length() - 1);

                            //添加全部标签
                            if (category.childList != null && !category.childList.isEmpty()) {
                                ProductCategory.Child label = new ProductCategory.Child();
                                label.codevalue = getString(R.string.quanbu);
                                category.childList.add(0, label);
                            }
                        }
                        // Both adapters receive the same category objects, and TagAdapter reads
                        // the children of whichever one selectedPosition points to.
                        sortAdapter.addData(productList);
                        tagAdapter.addData(productList);

                        // The synthetic entry guarantees this list is non-empty, so the first page
                        // search starts here. At that point cpxl, keywords, sort and conditonstr
                        // are still null.
                        if (!productList.isEmpty()) {
                            searchProduct();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<ProductCategory>>> call, Throwable t) {

            }
        });

        //动态可编辑查询字段
        Map<String, Object> param = new HashMap<>();
        // The fieldId depends on prefix, while objId and prefix are the same fixed values the
        // filter screen receives in initListener.
        param.put("fieldId", fieldId);
        param.put("objId", "201100000006339JMl6w");
        param.put("prefix", "009");
        final RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
                                                                                          @Override
                                                                                          public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                                                                              // The body is turned back into text and parsed as
                                                                                              // ChaZhaoSalveBean. A null Fields becomes an empty
                                                                                              // list, so fields is non-null after any response
                                                                                              // that gets here.
                                                                                              if (response.body() != null && response.body().getData() != null) {
                                                                                                  ChaZhaoSalveBean bean = JsonUtil.fromJson(response.body().toString(), ChaZhaoSalveBean.class);
                                                                                                  isSLookup = bean.data.isSLookup;
                                                                                                  fields = bean.data.Fields != null ? bean.data.Fields : new ArrayList<>();
                                                                                              }
                                                                                          }

                                                                                          @Override
                                                                                          public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                                                                          }
                                                                                      }
        );
    }

    /**
     * Builds one request from the current query state (keywords, filter, category, sort and page)
     * together with the pricing context from the Intent.
     */
    private void searchProduct() {
        Map<String, Object> param = new HashMap<>();
        param.put("conditonstr", conditonstr);
        param.put("keywords", keywords);
        param.put("page", page);
        param.put("pageSize", "10");
        param.put("pricebookId", pricebookId);
        param.put("currency", currency);
        param.put("fieldId", fieldId);
        param.put("exchangeRate", exchangeRate);
        param.put("cpxl", cpxl);
        param.put("sort", sort);
        param.put("dir", dir);
        // The page number is captured at send time. A response is dropped if page has moved since,
        // for example a page-2 response arriving after a keyword change has reset page to 1, so it
        // can neither append to nor clear the newer list.
        final int requestPage = page;
        final RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
        CCData.INSTANCE.getCCWSService().searchProducts(requestBody).enqueue(new Callback<JsonObject<ProductBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductBean>> call, Response<JsonObject<ProductBean>> response) {
                // Called before the page check so the load-more footer stops even when the
                // response is dropped.
                refreshLayout.finishLoadMore();
                if (requestPage != page) {
                    return;
                }

                if (response.headers().get("cache_header") == null) {
                    JsonObject<ProductBean> body = response.body();

                    if (body != null && body.isSuccess() && body.getData() != null) {
                        //是否还有更多数据
                        refreshLayout.setEnableLoadMore(page < body.getData().totalpages);

                        List<JSONObject> productList = body.getData().dataList == null ? new ArrayList<>() : body.getData().dataList;
                        // The stored columns are replaced only when the response carries some, so
                        // the last known columns remain otherwise.
                        if (body.getData().tableLabel != null) {
                            tableLabel.clear();
                            tableLabel.addAll(body.getData().tableLabel);
                        }

                        // The adapter clears its rows when page is 1 and appends them otherwise.
                        // An empty list on page 1 therefore empties the view.
                        productAdapter.addData(productList, body.getData().tableLabel);

                        // Visibility depends only on this response's dataList.
                        emptyText.setVisibility(body.getData().dataList == null || body.getData().dataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ProductBean>> call, Throwable t) {
                // finishLoadMore(false) marks the load as failed in the footer.
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from load-more so the next attempt asks for the same page.
                // For example, a failed page 3 sets page back to 2 and the next load-more requests
                // 3 again. Page 1 is never decremented, and nothing changes if a newer query has
                // already reset page.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
            }
        });
    }


    /**
     * Creates the adapters that initData and searchProduct depend on, then wires the search, sort,
     * filter, cart and confirm controls.
     */
    private void initListener() {
        recyclerSort.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, LinearLayoutManager.VERTICAL, false));
        sortAdapter = new SortAdapter();
        recyclerSort.setAdapter(sortAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, LinearLayoutManager.VERTICAL, false));
        productAdapter = new ProductAdapter();
        recyclerView.setAdapter(productAdapter);

        // Tags scroll horizontally above the vertical product list, and the categories sit in
        // their own vertical list.
        recyclerTag.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new TagAdapter();
        recyclerTag.setAdapter(tagAdapter);

        // page is incremented before the request, and searchProduct's failure path rolls it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            searchProduct();
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including the clear button's setText(""), hides or shows the
                // clear button and starts a new page-1 search with the trimmed text. Each
                // keystroke therefore sends its own request.
                searchClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                keywords = searchEdit.getText().toString().trim();
                page = 1;
                searchProduct();
            }
        });

        // Clearing the text goes through afterTextChanged, which re-runs the search with empty
        // keywords.
        searchClear.setOnClickListener(v -> searchEdit.setText(""));

        // The current sort and dir are sent so the sort screen can show them. The choice comes
        // back under request code 10002.
        searchSort.setOnClickListener(v -> {
            Intent sort = new Intent(this, SortProductActivity.class);
            sort.putExtra("sort", this.sort);
            sort.putExtra("dir", this.dir);
            startActivityForResult(sort, 10002);
        });

        // Uses the same fixed id and prefix "009" as the lookup request in initData, and passes
        // the stored option lists back. The result comes back under 10001.
        searchSelect.setOnClickListener(v -> {
            Intent filter = new Intent(this, ProductFilterListActivity.class);
            filter.putExtra("id", "201100000006339JMl6w");
            filter.putExtra("prefix", "009");
            filter.putExtra("isFilter", isFilter); //是否满足筛选条件
            filter.putExtra("top", listProductFilterBeans); //顶部展示筛选项
            filter.putExtra("all", listProductFilterAllBeans); //所有筛选项
            startActivityForResult(filter, 10001);
        });

        // An empty cart only shows a toast. Otherwise the converted cart, the pricing context and
        // the salveinfobean forwarded from this screen's own launch Intent go to the detail
        // screen, whose OK result (10003) closes this screen.
        shopConfirm.setOnClickListener(v -> {
            if (shopCartList.isEmpty()) {
                ToastCompat.makeText(getString(R.string.please_select_product)).show();
            } else {
                final Intent goDetailNew = new Intent(this, QuoteDetailsNewActivity.class);
                goDetailNew.putExtra("isgouwuche", "true");
                goDetailNew.putExtra("dataproduct", setDataForDetail());
                goDetailNew.putExtra("salveinfobean", getIntent().getStringExtra("salveinfobean"));
                goDetailNew.putExtra("currency", currency);
                goDetailNew.putExtra("prefix", prefix);
                goDetailNew.putExtra("pricebookId", pricebookId);
                goDetailNew.putExtra("exchangeRate", exchangeRate);
                startActivityForResult(goDetailNew, 10003);

            }
        });

        // The dialog gets the cart list and column labels. When it is dismissed, the list it
        // returns replaces shopCartList and every row is rebound, so badges follow the new cart
        // through cartIndexOf.
        shoppingCart.setOnClickListener(v -> {
            ShoppingCartDialog dialog = new ShoppingCartDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", shopCartList);
            bundle.putSerializable("tableLabel", tableLabel);
            bundle.putSerializable("currency", currency);
            bundle.putSerializable("prefix", prefix);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "ShoppingCartDialog");
            dialog.setShopCartInterface(new ShoppingCartDialog.ShopCartInterface() {
                @Override
                public void onDialogDismiss(ArrayList<JSONObject> list) {
                    shopCartList = list;
                    productAdapter.notifyDataSetChanged();
                    notifyShopCart();
                }

                @Override
                public void onConfirm() {
                    // Confirming from the dialog reuses the confirm button's empty-cart check and
                    // navigation.
                    shopConfirm.performClick();
                }
            });
        });

    }

    /**
     * Each cart entry becomes a new object whose property names come from salveExtralBean. Price
     * and count are read through the prefix-specific field names, and every row gets the same
     * pricebook id and name from the Intent.
     */
    public ArrayList<JSONObject> setDataForDetail() { //将购物车产品转换为详情界面所需的从对象数据
        ArrayList<JSONObject> temp = new ArrayList<>();
        for (JSONObject jsonObject : shopCartList) {
            JSONObject jsonObjectTemp = new JSONObject();
            jsonObjectTemp.put(salveExtralBean.name_key, jsonObject.get("id"));
            // The display name is stored beside the id under the same key with "ccname" appended.
            jsonObjectTemp.put(salveExtralBean.name_key + "ccname", jsonObject.get("name"));
            jsonObjectTemp.put(salveExtralBean.daima_key, jsonObject.get("productcode"));
            jsonObjectTemp.put(salveExtralBean.guige_key, jsonObject.get("productspecification"));
            jsonObjectTemp.put("description", jsonObject.get("description"));
            jsonObjectTemp.put(salveExtralBean.jiage_key, jsonObject.get(getApiNameForPricr()));
            jsonObjectTemp.put(salveExtralBean.shuliang_key, jsonObject.get(getApiNameForCount()));
            jsonObjectTemp.put(salveExtralBean.jiageshouce_key, pricebookId);
            jsonObjectTemp.put(salveExtralBean.jiageshoucename_key, pricebookccname);
            temp.add(jsonObjectTemp);
        }
        return temp;
    }

    /**
     * The total is the sum of price times count over cart entries that have a non-empty price. For
     * example, "12.5" × 3 plus "4" × 2 gives 45.5, which StringUtil.formatPrice then formats. The
     * badge shows the number of distinct entries, not the summed counts.
     */
    private void notifyShopCart() {
        if (shopCartList.isEmpty()) {
            shopNum.setText("0");
            shopNum.setVisibility(View.GONE);
            shopPrice.setText(String.format("%s 0.00", currency));
        } else {
            shopNum.setVisibility(View.VISIBLE);

            double sum = 0;
            for (JSONObject shopProduct : shopCartList) {
                //计算价格
                String productPrice = JsonUtil.fromField(shopProduct, getApiNameForPricr()).getAsString();
                if (!TextUtils.isEmpty(productPrice)) {
                    long count = JsonUtil.fromField(shopProduct, getApiNameForCount()).getAsLong();
                    try {
                        // A price that does not parse is logged, and that entry is left out of the
                        // total.
                        sum += Double.parseDouble(productPrice) * count;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            shopNum.setText(String.valueOf(shopCartList.size()));
            shopPrice.setText(String.format("%s %s", currency, StringUtil.formatPrice(String.valueOf(sum))));
        }
    }

    /**
     * Finds a product by its "id" field, so a row object fetched again by a later search still
     * matches the cart entry added from an earlier one. Without an id it falls back to
     * List.indexOf, which uses JSONObject.equals. It returns -1 when the product is not in the
     * cart.
     */
    private int cartIndexOf(JSONObject product) {
        String id = JsonUtil.fromField(product, "id").getAsString();
        if (TextUtils.isEmpty(id)) {
            return shopCartList.indexOf(product);
        }
        for (int i = 0; i < shopCartList.size(); i++) {
            if (TextUtils.equals(id, JsonUtil.fromField(shopCartList.get(i), "id").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Field name under which a cart item's price is written and read: unitprice for 002, 092 and
     * 032, xsjg for 011, rate for 021, and an empty string for anything else. Adding to the cart,
     * computing totals and setDataForDetail all depend on this mapping.
     */
    public String getApiNameForPricr() {
        if (TextUtils.equals("002", prefix) || TextUtils.equals("092", prefix) || TextUtils.equals("032", prefix)) {
            return "unitprice";
        } else if (TextUtils.equals("011", prefix)) {
            return "xsjg";
        } else if (TextUtils.equals("021", prefix)) {
            return "rate";
        }
        return "";
    }

    /**
     * Count field name, which must match the prefixes handled by the price mapping: quantity for
     * 002 and 092, shuliang for 011, quotedquantity for 032, qty for 021, and an empty string
     * otherwise.
     */
    public String getApiNameForCount() {
        if (TextUtils.equals("002", prefix) || TextUtils.equals("092", prefix)) {
            return "quantity";
        } else if (TextUtils.equals("011", prefix)) {
            return "shuliang";
        } else if (TextUtils.equals("032", prefix)) {
            return "quotedquantity";
        } else if (TextUtils.equals("021", prefix)) {
            return "qty";
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter result: the condition string and both option lists replace the stored ones, and
        // the search restarts from page 1.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) { //筛选界面
            if (data != null) {
                conditonstr = data.getStringExtra("data");
                listProductFilterBeans.clear();
                ArrayList<ProductFilterBean.OptionListBean> filterBeans = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
                listProductFilterBeans.addAll(filterBeans);

                listProductFilterAllBeans.clear();
                ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("all");
                listProductFilterAllBeans.addAll(listProductFilterBeans);

                // Brackets are stripped only to test for an empty condition. "[]" leaves the
                // filter button unselected, while any content between the brackets selects it.
                String s = conditonstr.replace("[", "");
                s = s.replace("]", "");
                isFilter = listProductFilterAllBeans.size() > 0 ? true : false;
                searchSelect.setSelected(!TextUtils.isEmpty(s));
                page = 1;
                searchProduct();
            }
        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) { //排序界面
            if (data != null) {
                sort = data.getStringExtra("sort");
                dir = data.getStringExtra("dir");
                searchSort.setSelected(!TextUtils.isEmpty(sort));
                page = 1;
                searchProduct();
            }
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) { //详情
            finish();
        }
    }

    /**
     * Product rows. It keeps its own copy of the column labels, which are used for the label lines
     * and passed to ProductListDialog.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

        private final List<JSONObject> dataList = new ArrayList<>();

        private final ArrayList<ProductBean.Table> tableLabel = new ArrayList<>();

        /**
         * A null list is ignored entirely, so it neither clears nor appends. Replace or append is
         * decided by the outer page field.
         */
        public void addData(List<JSONObject> data, List<ProductBean.Table> tableLabel) {
            if (data != null) {
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(data);
                if (tableLabel != null) {
                    this.tableLabel.clear();
                    this.tableLabel.addAll(tableLabel);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            JSONObject jsonObject = dataList.get(position);
            String productName = JsonUtil.fromField(jsonObject, "name").getAsString();

            //图标
            SpannableString span = new SpannableString(productName + " ");

            // The cart icon is sized to a 15dp square so that getSize and draw have real bounds to
            // measure.
            Drawable dr = ContextCompat.getDrawable(getBaseContext(), R.drawable.shopping_cart_icon);
            dr.setBounds(0, 0, DisplayUtil.dip2px(getBaseContext(), 15),
                    DisplayUtil.dip2px(getBaseContext(), 15));

            String productType = JsonUtil.fromField(jsonObject, "recordtype").getAsString();
            ImageSpan icon = null;
            // Only rows whose recordtype equals this fixed id get the visible icon and the
            // clickable span.
            if ("202204compositepdt01".equals(productType)){
                icon = new ImageSpan(dr, "", DynamicDrawableSpan.ALIGN_BASELINE) {
                    @Override
                    public int getSize(Paint paint, CharSequence text,
                                       int start, int end, Paint.FontMetricsInt fm) {
                        Drawable d = getDrawable();
                        Rect rect = d.getBounds();
                        float iconHeight = rect.height();
                        Paint.FontMetrics fmPaint = paint.getFontMetrics();
                        float fontHeight = fmPaint.descent + fmPaint.ascent;
                        int fontHeightCeil = (int) (fontHeight / 2 - iconHeight / 2);
                        if (fm != null) {
                            fm.ascent = fm.top = fontHeightCeil;
                            fm.descent = fm.bottom = (int) (fontHeightCeil + iconHeight);
                        }
                        return rect.right;
                    }

                    @Override
                    public void draw(Canvas canvas, CharSequence text, int start, int end,
                                     float x, int top, int y, int bottom, Paint paint) {
                        Drawable b = getDrawable();
                        canvas.save();
                        Paint.FontMetrics fmPaint = paint.getFontMetrics();
                        float iconHeight = b.getBounds().height();
                        float layoutHeight = bottom - top;
                        float fontHeight = fmPaint.descent + fmPaint.ascent;
                        // The same centring is applied around the baseline y. The horizontal shift
                        // adds half the line height to x.
                        float vShift = y + fontHeight / 2 - iconHeight / 2;
                        canvas.translate(x + layoutHeight / 2f, vShift);
                        b.draw(canvas);
                        canvas.restore();
                    }
                };
            }else{
                // The plain-row span wraps a white ColorDrawable whose bounds are never set, so
                // its measured width is zero.
                icon = new ImageSpan(new ColorDrawable(Color.WHITE),"",DynamicDrawableSpan.ALIGN_BASELINE) {
                    @Override
                    public int getSize(Paint paint, CharSequence text,
                                       int start, int end, Paint.FontMetricsInt fm) {
                        Drawable d = getDrawable();
                        Rect rect = d.getBounds();
                        float iconHeight = rect.height();
                        Paint.FontMetrics fmPaint = paint.getFontMetrics();
                        float fontHeight = fmPaint.descent + fmPaint.ascent;
                        int fontHeightCeil = (int) (fontHeight / 2 - iconHeight / 2);
                        if (fm != null) {
                            fm.ascent = fm.top = fontHeightCeil;
                            fm.descent = fm.bottom = (int) (fontHeightCeil + iconHeight);
                        }
                        return rect.right;
                    }

                    @Override
                    public void draw(Canvas canvas, CharSequence text, int start, int end,
                                     float x, int top, int y, int bottom, Paint paint) {
                        Drawable b = getDrawable();
                        canvas.save();
                        Paint.FontMetrics fmPaint = paint.getFontMetrics();
                        float iconHeight = b.getBounds().height();
                        float layoutHeight = bottom - top;
                        float fontHeight = fmPaint.descent + fmPaint.ascent;
                        float vShift = y + fontHeight / 2 - iconHeight / 2;
                        canvas.translate(x + layoutHeight / 2f, vShift);
                        b.draw(canvas);
                        canvas.restore();
                    }
                };
            }

            // The span covers only the appended last character.
            span.setSpan(icon, span.length() - 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if ("202204compositepdt01".equals(productType)){
                // Tapping the icon opens ProductListDialog with the row's JSON and column labels.
                // The dialog's callback clicks this row's cart button, which reuses the
                // add-to-cart logic below.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ProductListDialog dialog = new ProductListDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("data", JsonUtil.toJson(jsonObject));
                        bundle.putSerializable("tableLabel", tableLabel);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "ProductListDialog");
                        dialog.setShopCartInterface(() -> holder.shopCart.performClick());
                    }
                }, span.length() - 1, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            holder.title.setText(span);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            holder.title.setMovementMethod(LinkMovementMethod.getInstance());
            //end

            holder.productLabel.removeAllViews();
            // A label line is shown only for fields whose type is in the listed set. "name" is
            // skipped because it already appears in the title, and missing values show the wudata
            // string.
            for (ProductBean.Table field : tableLabel) {
                if (!("N".equals(field.fieldtype) || "P".equals(field.fieldtype) || "S".equals(field.fieldtype) ||
                        "B".equals(field.fieldtype) || "D".equals(field.fieldtype) || "F".equals(field.fieldtype) ||
                        "L".equals(field.fieldtype) || "Q".equals(field.fieldtype) || "Y".equals(field.fieldtype) ||
                        "ct".equals(field.fieldtype) || "R".equals(field.fieldtype) || "V".equals(field.fieldtype) ||
                        "MR".equals(field.fieldtype)) || "name".equals(field.apiname)) {
                    continue;
                }
                View labelView = LayoutInflater.from(mContext).inflate(R.layout.item_product_label, null);
                TextView labelName = labelView.findViewById(R.id.label_name);
                String labelValue = JsonUtil.fromField(jsonObject, field.apiname).getAsString();
                labelName.setText(String.format("%s：%s", field.label, TextUtils.isEmpty(labelValue) ? getString(R.string.wudata) : labelValue));
                holder.productLabel.addView(labelView);
            }

            // A missing productprice shows the failure text in red, and adding that row to the
            // cart is then refused.
            String price = JsonUtil.fromField(jsonObject, "productprice").getAsString();
            if (!TextUtils.isEmpty(price)) {
                String productCurrency = JsonUtil.fromField(jsonObject, "productCurrency").getAsString();
                holder.productPrice.setText(String.format("%s %s", productCurrency, StringUtil.formatPrice(price)));
                holder.productPrice.setTextColor(Color.parseColor("#ffed7e0e"));
            } else {
                holder.productPrice.setText(getString(R.string.jiagechaxunshibai));
                holder.productPrice.setTextColor(Color.parseColor("#fe0202"));
            }

            // The row shows the selected state and the item count when the product is in the cart,
            // and "+" when it is not.
            int cartPosition = cartIndexOf(jsonObject);
            holder.shop.setSelected(cartPosition >= 0);
            holder.shopNum.setSelected(cartPosition >= 0);
            if (cartPosition >= 0) {
                int count = JsonUtil.fromField(shopCartList.get(cartPosition), getApiNameForCount()).getAsInt();
                holder.shopNum.setText(String.valueOf(count));
            } else {
                holder.shopNum.setText("+");
            }

            // The arrow opens a detail dialog for this product's id.
            holder.arrow.setOnClickListener(v -> {
                String productId = JsonUtil.fromField(jsonObject, "id").getAsString();
                ProductDetailDialog dialog = new ProductDetailDialog();
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "ProductDetailDialog");
            });

            holder.shopCart.setOnClickListener(v -> {
                if (TextUtils.isEmpty(price)) {
                    ToastCompat.makeText("该产品价格查询失败，请返回上一页面，重新进入。").show();
                } else {
                    // Cart items are found by product id. The row's own object is what
                    // gets added, so counts written here show up in the row.
                    int cartIndex = cartIndexOf(jsonObject);
                    // If the product is already in the cart, the stored entry's count goes up by
                    // one, for example from 2 to 3, and the row and the total are refreshed.
                    if (cartIndex >= 0) {
                        JSONObject obj = shopCartList.get(cartIndex);
                        int count = JsonUtil.fromField(obj, getApiNameForCount()).getAsInt();
                        obj.put(getApiNameForCount(), ++count);
                        notifyItemChanged(position);
                        notifyShopCart();
                    } else {
                        // The cart is limited to 100 distinct products. The count of 1 is written
                        // into the row object before the price is known.
                        if (shopCartList.size() < 100) {
                            jsonObject.put(getApiNameForCount(), 1);
                            //币种一致时直接使用定价
                            String price1 = JsonUtil.fromField(jsonObject, "listprice").getAsString();
                            String itemCurrency = JsonUtil.fromField(jsonObject, "itemCurrency").getAsString();
                            // Pricing order: listprice when itemCurrency matches the record
                            // currency, then productprice when productCurrency matches, and
                            // otherwise a server conversion.
                            if (!TextUtils.isEmpty(price1) && currency.equalsIgnoreCase(itemCurrency)) {
                                jsonObject.put(getApiNameForPricr(), price1);
                                shopCartList.add(jsonObject);
                                notifyItemChanged(position);
                                notifyShopCart();
                            } else {
                                if (!TextUtils.isEmpty(price)) {
                                    String productCurrency = JsonUtil.fromField(jsonObject, "productCurrency").getAsString();
                                    if (currency.equalsIgnoreCase(productCurrency)) {
                                        //直接加入购物车
                                        jsonObject.put(getApiNameForPricr(), price);
                                        shopCartList.add(jsonObject);
                                        notifyItemChanged(position);
                                        notifyShopCart();
                                    } else {
                                        //选择转换价格
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("price", price);
                                        param.put("productCurrency", productCurrency);
                                        param.put("recordCurrency", currency);
                                        param.put("noCurrency", "true");
                                        final RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
                                        CCData.INSTANCE.getCCWSService().getExchangePrice(requestBody).enqueue(new Callback<JsonObject<Object>>() {
                                            @Override
                                            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                                                    String exchangePrice = response.body().getData().toString();
                                                    // Commas are removed from the returned price, so
                                                    // "1,234.50" is stored as "1234.50" and parses in
                                                    // notifyShopCart.
                                                    jsonObject.put(getApiNameForPricr(), exchangePrice.replaceAll(",", ""));
                                                    shopCartList.add(jsonObject);
                                                    notifyItemChanged(position);
                                                    notifyShopCart();
                                                } else if (response.body() != null) {
                                                    ToastCompat.makeCenterText(response.body().getReturnInfo()).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                                                // If the request fails, the count written earlier is
                                                // removed again, so the row is not left with a
                                                // quantity.
                                                jsonObject.remove(getApiNameForCount());
                                                ToastCompat.makeCenterText(getString(R.string.jiagechaxunshibai)).show();
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            ToastCompat.makeText(getString(R.string.product_out_tips)).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            LinearLayout productLabel;
            TextView productPrice;
            View shop;
            TextView shopNum;
            View arrow;
            View shopCart;

            public ViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.title);
                productLabel = itemView.findViewById(R.id.product_label);
                productPrice = itemView.findViewById(R.id.product_price);
                shop = itemView.findViewById(R.id.shop);
                shopNum = itemView.findViewById(R.id.shop_num);
                arrow = itemView.findViewById(R.id.arrow);
                shopCart = itemView.findViewById(R.id.shop_cart);
            }
        }

    }

    /**
     * Category column. addData appends without clearing, and its list holds the same objects that
     * TagAdapter reads.
     */
    private class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

        private final List<ProductCategory> productList = new ArrayList<>();

        public void addData(List<ProductCategory> data) {
            if (data != null) {
                productList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sort_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ProductCategory data = productList.get(position);

            holder.title.setText(data.codevalue);
            holder.title.setSelected(selectedPosition == position);
            // Picking a category updates the shared selectedPosition, resets the tag highlight to
            // position 0 and rebinds the tag strip to the new category's children. Position 0
            // sends an empty cpxl and any other position sends the joined value, for example
            // "A,A1,A2", before starting a page-1 search.
            holder.title.setOnClickListener(v -> {
                selectedPosition = position;
                notifyDataSetChanged();
                tagAdapter.tagPosition = 0;
                tagAdapter.notifyDataSetChanged();

                cpxl = position == 0 ? "" : data.cpxl;
                page = 1;
                searchProduct();
            });
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.title);
            }
        }
    }

    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
        /**
         * Index of the highlighted tag among the current category's children. SortAdapter resets
         * it to 0 whenever the category changes.
         */
        private int tagPosition = 0;
        private final List<ProductCategory> productList = new ArrayList<>();

        public void addData(List<ProductCategory> data) {
            if (data != null) {
                productList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Row content comes from the category at the outer selectedPosition, not from a list
            // of its own.
            ProductCategory productCategory = productList.get(selectedPosition);
            ProductCategory.Child data = productCategory.childList.get(position);

            holder.title.setText(data.codevalue);
            holder.title.setSelected(tagPosition == position);
            holder.title.setOnClickListener(v -> {
                tagPosition = position;
                notifyDataSetChanged();

                // Position 0 is the inserted "all" tag and sends the category's full joined value.
                // Any other tag sends only its own value, for example "A1".
                cpxl = position == 0 ? productCategory.cpxl : data.codevalue;
                page = 1;
                searchProduct();
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero while no categories are loaded or when the selected category has no
            // children, as with the synthetic "all" entry.
            return productList.isEmpty() || productList.get(selectedPosition).childList == null ?
                    0 : productList.get(selectedPosition).childList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.tag);
            }
        }
    }
}
