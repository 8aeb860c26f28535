/*
 * Lets the user pick a country from a list fetched from the server, keeping the last successful
 * response cached for offline use, and returns the choice as an activity result. onCreate builds
 * the views and listeners, then calls getCountryHttpList when a network is reported and
 * getCacheCountry otherwise; a failed request also falls back to the cache. Both paths parse the
 * same JSON into CountryBean, fill hasMap through saveNameIdMap and build mAllCountryList through
 * getCountryList, which sorts the list and hands it to the adapter. The search box filters that
 * list, the side bar jumps to letter sections, and tapping a row packs its label, id and code
 * value into the result Intent.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CountrySelectorAdapter;
import com.fenvanix.mobile.bean.CountryBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.CountrySortModel;
import com.fenvanix.mobile.util.CharacterParserUtil;
import com.fenvanix.mobile.util.CountryComparator;
import com.fenvanix.mobile.util.GetCountryNameSort;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PinyinToolUtil;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.customer.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * coogame 地址选择
 */
public class CountrySelectorAdreaaActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    String TAG = "CountryActivity";

    ZentaRioTitleBar headerbar;
    private TextView sousuo_hint;
    private ListView country_lv_countryList;
    private EditText country_edt_search;
    private ImageView countryClearText;
    private TextView dialog;
    private SideBar sideBar;

    private CountrySelectorAdapter adapter;

    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil; // 汉字转拼音类

    /**
     * Sorted master list built by getCountryList. It is only appended to, so each call adds its
     * items to whatever is already there.
     */
    @SuppressWarnings("rawtypes")
    private List<CountrySortModel> mAllCountryList;// 填充数据集合
    @SuppressWarnings("rawtypes")
    private List<CountrySortModel> mAllCountryList_search;// 填充数据集合 搜索
    private CountryComparator pinyinComparator;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Empty-state label that listIsEmpty shows or hides.
     */
    private TextView isHaveData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);

        initView();
        setListener();

        // When online, the server list is fetched, and the response also refreshes the cache. When
        // offline, or when the request fails, the last cached response is used.
        if(NetStateUtils.isNetworkConnected(this)) {
            getCountryHttpList();
        }else
        {
            getCacheCountry();
        }

    }

    private void initView() {
        isHaveData = (TextView) findViewById(R.id.isHaveData);
        countryClearText = (ImageView) findViewById(R.id.countryClearText);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        sousuo_hint = (TextView) findViewById(R.id.sousuo_hint);
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);

        mAllCountryList = new ArrayList<>();
        mAllCountryList_search = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        adapter = new CountrySelectorAdapter(this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    /**
     * Shows the empty-state label when the ListView currently has no rows and hides it otherwise.
     * It is called after each filter update, so a query with no matches shows the label.
     */
    public void listIsEmpty()
    {
        if(country_lv_countryList.getCount()>0){
            isHaveData.setVisibility(View.GONE);
        }else
        {
            isHaveData.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the search icon is
        // sized to its minimum size once here and reused on every text change.
        Drawable drawable= getResources().getDrawable(R.drawable.ease_search_bar_icon_normal);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // 根据输入框输入值的改变来过滤搜索
        country_edt_search.addTextChangedListener(new TextWatcher() {
            /**
             * 当字符改变之后，执行此方法
             */
            @SuppressWarnings("unchecked")
            @Override
            public void afterTextChanged(Editable edt) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                String input = country_edt_search.getText().toString();

                // A non-empty query shows the filtered list and an empty one restores the full
                // list. In both cases the empty-state label is then refreshed and the list scrolls
                // back to the top.
                if (input.length() > 0) {
                    ArrayList<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input, mAllCountryList);
                    adapter.updateListView(filterDateList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                listIsEmpty();

                // 列表回到顶部
                country_lv_countryList.setSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }



            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged only changes how the box looks. With text, the hint is hidden, the
                // search icon moves into the box and the clear button appears; with no text, the
                // reverse. Filtering is left to afterTextChanged.
                if(s.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                    country_edt_search.setCompoundDrawables(drawable,null,null,null);
                    countryClearText.setVisibility(View.VISIBLE);
                }
                else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                    country_edt_search.setCompoundDrawables(null,null,null,null);
                    countryClearText.setVisibility(View.GONE);
                }

            }


        });

        country_edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressWarnings("unchecked")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The keyboard's search key filters with the current text even when it is empty,
                // and returning true marks the action as handled. Any other action returns false,
                // so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索按键action
                    String input = country_edt_search.getText().toString();
                    ArrayList<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input, mAllCountryList);
                    adapter.updateListView(filterDateList);

                    // 列表回到顶部
                    country_lv_countryList.setSelection(0);
                    flag = true;
                }
                return flag;
            }
        });

        // 清空输入框中内容
        countryClearText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which restores the full list, refreshes
                // the empty-state label and resets the hint and clear button.
                country_edt_search.setText("");
            }
        });
        // 滚动
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });

        // listview item点击事件
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String country_name;
                String country_number;
                String country_guanjianvalue;

                // The tapped position is mapped back by running the same search again on the
                // current text. With an empty query it indexes mAllCountryList directly.
                String input = country_edt_search.getText().toString();
                if (input.length() > 0) {
                    ArrayList<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input, mAllCountryList);
                    country_name = filterDateList.get(position).countryName;
                    country_number = filterDateList.get(position).countryNumber;
                    country_guanjianvalue = filterDateList.get(position).countryValue;
                } else {
                    country_name = mAllCountryList.get(position).countryName;
                    country_number = mAllCountryList.get(position).countryNumber;
                    country_guanjianvalue= mAllCountryList.get(position).countryValue;
                }

                Intent intent = new Intent();
                intent.setClass(CountrySelectorAdreaaActivity.this, CountrySelectorAdreaaActivity.class);
                // When a row has no label, its code value stands in for both countryName and
                // guanjianname. countryId is always the item's id, and guanjianvalue is always the
                // code value. For example, label "L", id "7" and value "V" give countryName L,
                // countryId 7, guanjianname L and guanjianvalue V.
                if(TextUtils.isEmpty(country_name))
                    intent.putExtra("countryName", country_guanjianvalue);
                else
                    intent.putExtra("countryName", country_name);
                intent.putExtra("countryId", country_number);
                if(TextUtils.isEmpty(country_name))
                    intent.putExtra("guanjianname", country_guanjianvalue);
                else
                    intent.putExtra("guanjianname", country_name);
                intent.putExtra("guanjianvalue", country_guanjianvalue);
                setResult(RESULT_OK, intent);
                CountrySelectorAdreaaActivity.this.finish();
            }
        });

    }

    @Override
    public void onClickLeft(View view) {
        this.finish();

    }

    @Override
    public void onClickRight(View view) {

    }

    @SuppressWarnings("unchecked")
    private void getCountryList(List<CountryBean.CountryData.CountryListItem> list) {
        final String[] country_code_list = new String[list.size()];

        for (int m = 0; m < list.size(); m++) {
            country_code_list[m] = list.get(m).codevalue + " *" + list.get(m).id;
        }

        // Runs once per item, taking the label, code value and id straight from the item at the
        // same index.
        for (int i = 0, length = country_code_list.length; i < length; i++) {
            String[] cou = country_code_list[i].split("\\*");
            String name = list.get(i).codelabel;
            String guanjianvalue =list.get(i).codevalue;
            String number = list.get(i).id;
            String pinyin = "";
            try {
                PinyinToolUtil pinyinToolUtil=new PinyinToolUtil();
              // Pinyin comes from the label, or from the code value when the label is empty, in
              // lowercase with no separator. If the conversion throws, pinyin stays empty and the
              // row is still added.
              if(TextUtils.isEmpty(name))
              {
                  pinyin = PinyinToolUtil.toPinYin(guanjianvalue, "", PinyinToolUtil.Type.LOWERCASE);
              }else pinyin = PinyinToolUtil.toPinYin(name, "", PinyinToolUtil.Type.LOWERCASE);

                Log.d("pinyinshisha", pinyin+"");
            } catch (Exception e) {
                e.printStackTrace();
            }

            CountrySortModel country;
            if(TextUtils.isEmpty(name)) {
                country = new CountrySortModel(name, number, pinyin, guanjianvalue);
            }else
            {
                country = new CountrySortModel(name, number, pinyin, guanjianvalue);
            }
            // 根据首字母诸葛按找到对应长度的字符串截取得到首字母
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(pinyin);

            // 根据首字符绘制Listview的分区(一定要有,否则手指滑动索引的时候,Listview会乱)
            if (null == sortLetter) { // 对#
                // When the pinyin gives no section letter, the label is tried instead; for an
                // empty label this is an empty string.
                sortLetter = countryChangeUtil.getSortLetterBySortKey(name);
            }
            country.sortLetters = sortLetter;

            mAllCountryList.add(country);
        }
        // 对汉字排序
        Collections.sort(mAllCountryList, pinyinComparator);

        adapter.updateListView(mAllCountryList);
    }




    /**
     * Items from the most recently parsed response, whether from the network or the cache; null
     * until one has been parsed.
     */
    public List<CountryBean.CountryData.CountryListItem> mCountryList;

    /**
     * Maps each item's code value to its id, and a later item with the same code value overwrites
     * the earlier id. It is cleared only when a successful network response arrives, so a cache
     * load adds to its current entries.
     */
    public Map<String, String> hasMap = new HashMap<String, String>();


    public void getCountryHttpList() {
        // The request carries the server binding from RunTimeManager plus a fixed service name and
        // code type that select the country list.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryCountry");
        params.put("codetype", "country");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        // enqueue runs the request in the background, and Retrofit on Android by default delivers
        // these callbacks on the main thread, where the view updates below run.
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                // A response without a body is dropped: the list and the cache stay as they are,
                // and the cache is not read.
                if(response.body()==null)
                {
                    return;
                }

                // Only a successful body is cached. Its string form is saved under "countrys"
                // before parsing, so the cache is overwritten even if parsing then fails. A body
                // that is not successful changes nothing.
                if (response.body().isSuccess()){
                    hasMap.clear();
                    SpUtil.putString(CountrySelectorAdreaaActivity.this,"countrys",response.body().toString());

                    Gson gson = new Gson();
                    CountryBean bean = gson.fromJson(response.body().toString(), CountryBean.class);
                    // Any exception while reading bean.data.addressList or building the list is
                    // swallowed, and whatever was already shown stays.
                    try {
                        mCountryList = bean.data.addressList;
                        saveNameIdMap(mCountryList);
                        getCountryList(mCountryList);
                    }catch (Exception e){
                    }
                }

            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A transport failure falls back to the last cached response.
                getCacheCountry();
            }
        });
    }

    /**
     * Records the code value to id pair for every item in the given list.
     */
    public void saveNameIdMap(List<CountryBean.CountryData.CountryListItem> mFilterShowList){
        for (int i=0;i<mFilterShowList.size();i++){
            hasMap.put(mFilterShowList.get(i).codevalue,mFilterShowList.get(i).id);
        }
    }

    public void getCacheCountry(){
        // Reads the text saved by the last successful network response. If Gson returns null for
        // it, bean.data throws inside the try and is swallowed, leaving the list and the
        // empty-state label unchanged.
        String countryCache = SpUtil.getString(CountrySelectorAdreaaActivity.this,"countrys");
        Gson gson = new Gson();
        CountryBean bean = gson.fromJson(countryCache, CountryBean.class);
        try {
            mCountryList = bean.data.addressList;
            saveNameIdMap(mCountryList);
            getCountryList(mCountryList);
        }catch (Exception e){
        }
    }

}
