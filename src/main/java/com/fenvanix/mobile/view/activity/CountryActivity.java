/*
 * Lets the user pick a country from a searchable, letter-indexed list and returns the choice to
 * the caller as an activity result. onCreate runs initView, setListener and getCountryList in that
 * order, because the views, the shared list mAllCountryList and the adapter must exist before
 * listeners and data loading use them. getCountryList fills mAllCountryList from a string-array
 * resource, sorts it and hands it to the adapter. The search box, clear button and side bar then
 * switch the adapter between that full list and filtered lists from countryChangeUtil.search.
 * Tapping a row puts its name and number into an Intent, sets RESULT_OK and finishes.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CountrySortAdapter;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.CountrySortModel;
import com.fenvanix.mobile.util.CharacterParserUtil;
import com.fenvanix.mobile.util.CountryComparator;
import com.fenvanix.mobile.util.GetCountryNameSort;
import com.fenvanix.mobile.view.customer.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * coogame 国家选择
 */
public class CountryActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    String TAG = "CountryActivity";
    private TextView countrySelector;
    private ImageView left_image;
    ZentaRioTitleBar headerbar;

    private EditText country_edt_search;
    private ListView country_lv_countryList;
    private ImageView country_iv_clearText;
    private TextView dialog;
    private SideBar sideBar;

    private CountrySortAdapter adapter;

    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil; // 汉字转拼音类

    /**
     * Master list of every country, filled by getCountryList and kept sorted by pinyinComparator.
     * Filtered results are separate lists, so this one stays the source for every search and for
     * row lookups when the search box is empty.
     */
    @SuppressWarnings("rawtypes")
    private List<CountrySortModel> mAllCountryList;// 填充数据集合

    private CountryComparator pinyinComparator;

    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coogame_country);

        initView();
        setListener();
        getCountryList();
    }

    private void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        countrySelector = (TextView) findViewById(R.id.countrySelector);
        left_image = (ImageView) findViewById(R.id.left_image);
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        country_iv_clearText = (ImageView) findViewById(R.id.country_iv_cleartext);
        dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);

        mAllCountryList = new ArrayList<CountrySortModel>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        Collections.sort(mAllCountryList, pinyinComparator);
        // The adapter starts over the still-empty list; getCountryList later pushes the filled
        // list through updateListView.
        adapter = new CountrySortAdapter(this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    private void setListener() {
        // 清空输入框中内容
        country_iv_clearText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the TextWatcher below, which hides this button and
                // restores the full list. The sort and update here restore that list too.
                country_edt_search.setText("");
                Collections.sort(mAllCountryList, pinyinComparator);
                adapter.updateListView(mAllCountryList);
            }
        });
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
                // The clear button is shown only while there is text to clear.
                if (input.equals("")) {
                    country_iv_clearText.setVisibility(View.GONE);
                } else {
                    country_iv_clearText.setVisibility(View.VISIBLE);
                }

                // A non-empty query shows a new filtered list from search, and an empty one
                // restores the full list.
                if (input.length() > 0) {
                    ArrayList<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input, mAllCountryList);
                    adapter.updateListView(filterDateList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }

                // 列表回到顶部
                country_lv_countryList.setSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

                // Rows are mapped back to data by running the same search again on the current
                // query. The tapped position matches the shown list only while search returns the
                // same order for the same input. With an empty query the position indexes
                // mAllCountryList directly.
                String input = country_edt_search.getText().toString();
                if (input.length() > 0) {
                    ArrayList<CountrySortModel> filterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input, mAllCountryList);
                    country_name = filterDateList.get(position).countryName;
                    country_number = filterDateList.get(position).countryNumber;
                } else {
                    country_name = mAllCountryList.get(position).countryName;
                    country_number = mAllCountryList.get(position).countryNumber;
                }

                // The result carries countryName and countryNumber as extras, and setResult runs
                // before finish so that the result is delivered with it.
                Intent intent = new Intent();
                intent.setClass(CountryActivity.this, CountryActivity.class);
                intent.putExtra("countryName", country_name);
                intent.putExtra("countryNumber", country_number);
                setResult(RESULT_OK, intent);
                CountryActivity.this.finish();
            }
        });

        // The layout's back image and the title bar's left button both close without setting a
        // result, so the caller receives RESULT_CANCELED.
        left_image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CountryActivity.this.finish();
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
    private void getCountryList() {
        final String[] country_code_list;
        // The resource array is chosen from the selector's label: the English list when it reads
        // "Region", otherwise the Chinese list.
        if("Region".equals(countrySelector.getText())){
            country_code_list = getResources().getStringArray(R.array.country_code_list_en);
        }else{
            country_code_list = getResources().getStringArray(R.array.country_code_list_ch);
        }
        for (int i = 0, length = country_code_list.length; i < length; i++) {
            // Each entry is expected as name*number; for example "Name*12" gives name "Name" and
            // number "12". An entry without '*' splits into one element, and cou[1] then throws
            // ArrayIndexOutOfBoundsException.
            String[] cou = country_code_list[i].split("\\*");
            String name = cou[0];
            String number = cou[1];

            // The name's pinyin is stored on the model as the key the comparator sorts by, and it
            // is also the source of the section letter.
            String pinyin = characterParserUtil.getSelling(name);
            CountrySortModel country = new CountrySortModel(name, number, pinyin);

            // 根据首字母诸葛按找到对应长度的字符串截取得到首字母
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(pinyin);

            // 根据首字符绘制Listview的分区(一定要有,否则手指滑动索引的时候,Listview会乱)
            if (null == sortLetter) { // 对#
                // When the pinyin yields no section letter, the raw name is tried instead.
                // Whatever comes back, null included, becomes the row's sortLetters.
                sortLetter = countryChangeUtil.getSortLetterBySortKey(name);
            }
            country.sortLetters = sortLetter;

            mAllCountryList.add(country);
        }
        // 对汉字排序
        Collections.sort(mAllCountryList, pinyinComparator);

        adapter.updateListView(mAllCountryList);
    }



}
