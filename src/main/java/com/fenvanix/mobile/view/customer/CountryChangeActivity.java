/*
 * Lets the user pick a region level by level (province, then city, then district) or a country,
 * with each level shown in a fresh instance of this same activity. init works out the current
 * level from which of the SHENG and SHI extras are empty, and zhuanhua fills the list for that
 * level from a JSON asset parsed with Gson. Tapping a province or city relaunches the activity
 * with the chosen name and index added. Tapping a district or country sends the picked names to
 * UpdateLocationAddress or GuanJianActivity, chosen by the FROM extra, with CLEAR_TOP and
 * SINGLE_TOP set so that, if the target is already in the task, the picker screens above it are
 * dropped.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ChangeAddressAdapter;
import com.fenvanix.mobile.entity.ShengShiQuEntity;
import com.fenvanix.mobile.view.activity.GuanJianActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryChangeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
    @BindView(R.id.headerbar) ZentaRioTitleBar herderbar;
    @BindView(R.id.change_address_title) TextView changeAddressTitle;
    @BindView(R.id.change_address_listview) ListView changeAddressListview;
    @BindView(R.id.back) ImageView back;

    /**
     * Static starter for every level. positionSheng and positionShi are indexes into the parsed
     * province list and into that province's city list. isGuo 1 selects country mode.
     */
    public static void StartAddressChange(Context context,int isGuo,int positionSheng,int positionShi,String sheng,
    String shi,int from){
        Intent intent = new Intent(context,CountryChangeActivity.class);
        intent.putExtra("ISGUO",isGuo);
        intent.putExtra("positionSheng",positionSheng);
        intent.putExtra("positionShi",positionShi);
        intent.putExtra("SHENG",sheng);
        intent.putExtra("SHI",shi);
        intent.putExtra("FROM",from);
        context.startActivity(intent);
    }

    /**
     * lists holds the parsed JSON tree. datas holds the names shown at the current level, and item
     * taps read it by position.
     */
    ArrayList<ShengShiQuEntity> lists;
    List<String> datas;
    private int isGuo = 0;
    private int positionSheng;
    private int positionShi;
    private String sheng,shi,qu;
    private String guo;
    /**
     * In region mode at most one of these is set in init, naming the level being picked. In
     * country mode all three stay false.
     */
    private boolean isSheng = false,isShi = false,isQu = false;
    ChangeAddressAdapter adapter;
    /**
     * At the final tap, 0 sends the result to UpdateLocationAddress and 1 sends it to
     * GuanJianActivity.
     */
    private int fromId = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        herderbar.setOnTitleBarClickListener(this);
        isGuo = getIntent().getIntExtra("ISGUO", 0);
        positionSheng = getIntent().getIntExtra("positionSheng",0);
        positionShi = getIntent().getIntExtra("positionShi",0);
        sheng = getIntent().getStringExtra("SHENG");
        shi = getIntent().getStringExtra("SHI");
        fromId = getIntent().getIntExtra("FROM",0);
        adapter = new ChangeAddressAdapter(this, isGuo == 1);
        changeAddressListview.setAdapter(adapter);
        changeAddressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datas, which was filled for the current level before it was
                // handed to the adapter.
                if (isGuo == 0) {
                    if (isSheng) { //在选择省
                        positionSheng = position;
                        sheng = datas.get(position);
                        // The new instance sees a non-empty sheng; if shi is still empty, it moves
                        // on to the city level of province positionSheng.
                        StartAddressChange(CountryChangeActivity.this,isGuo,positionSheng,positionShi,sheng,shi,fromId);
                    } else if (isShi) { //在选择市
                        positionShi = position;
                        shi = datas.get(position);
                        // With both names set, the next instance lists the districts of city
                        // positionShi inside province positionSheng.
                        StartAddressChange(CountryChangeActivity.this,isGuo,positionSheng,positionShi,sheng,shi,fromId);
                    }else if(isQu){
                            qu = datas.get(position);
                        Intent intent = new Intent();
                        if(fromId == 0)
                            intent.setClass(CountryChangeActivity.this, UpdateLocationAddress.class);
                        else if(fromId == 1)
                            intent.setClass(CountryChangeActivity.this,GuanJianActivity.class);
                        intent.putExtra("sheng",sheng);
                        intent.putExtra("shi",shi);
                        intent.putExtra("qu",qu);
                        // Together with SINGLE_TOP, an existing instance of the target is reused
                        // and every activity above it, including the chain of pickers, is
                        // finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                } else {
                    // In country mode a single tap completes the choice, and only "guo" is sent.
                    Intent intent = new Intent();
                    if(fromId == 0)
                        intent.setClass(CountryChangeActivity.this, UpdateLocationAddress.class);
                    else if(fromId == 1)
                        intent.setClass(CountryChangeActivity.this,GuanJianActivity.class);
                    guo = datas.get(position);
                    intent.putExtra("guo", guo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lists = new ArrayList<>();
        // datas must exist before zhuanhua appends to it.
        datas = new ArrayList<>();

        String jsonStr = getJson();
        Type type = new TypeToken<List<ShengShiQuEntity>>() {}.getType();
        Gson gson = new Gson();
        // Gson returns null for an empty string, such as when the asset could not be read;
        // zhuanhua checks for that.
        lists = gson.fromJson(jsonStr,type);

        // Example: SHENG "A" with an empty SHI selects the city branch and lists the cities of
        // province positionSheng. qu is never set before this check, so the third branch only
        // needs sheng and shi to be non-empty.
        if (isGuo == 0) {
            herderbar.setTitle(getString(R.string.selection_area));
            /**解析区域数据，默认直接来到切换省页面*/
            if (TextUtils.isEmpty(sheng)) {
                isSheng = true;
                zhuanhua(lists, -1, -1);
            } else if ((!TextUtils.isEmpty(sheng)) && (TextUtils.isEmpty(shi))) {
                isShi = true;
                zhuanhua(lists, positionSheng, -1);
            } else if ((!TextUtils.isEmpty(sheng)) && (!TextUtils.isEmpty(shi)) && (TextUtils.isEmpty(qu))) {
                isQu = true;
                zhuanhua(lists, positionSheng, positionShi);
            }

        } else {
            herderbar.setTitle(getString(R.string.choose_the_country));
            // Country mode offers one fixed entry.
            datas.add("中国");
        }

        // This runs after zhuanhua, so in the district case the adapter gets the replaced area
        // list.
        adapter.addData(datas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Fills datas for one level. A negative index means that level is not chosen yet. Example:
     * positionSheng 2 and positionShi -1 append the name of every city in the third province.
     * Indexes are used as given, so they must lie within the parsed lists.
     */
    private void zhuanhua(ArrayList<ShengShiQuEntity> lists,int positionSheng,int positionShi){
        if(lists == null || lists.size() == 0){
           return;
        }
        /**显示省*/
        if (positionSheng < 0) {
            for (int i = 0; i < lists.size(); i++) {
                datas.add(lists.get(i).name);
            }
        } else {
            if (positionShi < 0) { //显示市
                List<ShengShiQuEntity.City> cities = lists.get(positionSheng).city;
                for (int i = 0; i < cities.size(); i++) {
                    datas.add(cities.get(i).name);
                }
            } else {
                /**显示区*/
                 datas = lists.get(positionSheng).city.get(positionShi).area;
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's left button closes the screen, just as the back image does.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_change;
    }

    /**
     * Reads the asset line by line and joins the lines without separators. On any exception it
     * returns whatever was read so far, possibly an empty string.
     */
    private String getJson() {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("shengshiqu.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
