/*
 * Shows a pick list on a dialog-style screen and returns the chosen item to the caller through
 * setResult. init reads the intent extras and chooses the list: three period labels when contract
 * is "ht" or money is "hk", names from the loudou beans when loudou_li is "loudou", and otherwise
 * the typelist entries. The item click handler repeats the same checks in the same order, so the
 * result code and extras match the list on screen.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeDialogAdapter;
import com.fenvanix.mobile.bean.HomeLoudou;
import com.fenvanix.mobile.bean.HomeLoudouType;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeDialogActivity extends BaseActivity {
    @BindView(R.id.imgDismiss)
    ImageView imgDismiss;
    @BindView(R.id.stateList)
    ListView countListview;
    private List<HomeLoudou> louBeanlist;
    private List<String> htList = new ArrayList<>();
    private HomeDialogAdapter adapter;
    private String mLou;
    private List<HomeLoudouType> typelist;
    private String values;
    /**
     * The language is read once, when the activity object is created, so the period labels follow
     * the language active at that moment.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String money;
    private String contract;

    @Override
    public void init(Bundle savedInstanceState) {
        louBeanlist = (List<HomeLoudou>) getIntent().getSerializableExtra("loudou");
        mLou = getIntent().getStringExtra("loudou_li");
        values = getIntent().getStringExtra("values");
        money=getIntent().getStringExtra("money");
        contract=getIntent().getStringExtra("contract");
        typelist = (List<HomeLoudouType>) getIntent().getSerializableExtra("listBean");
        // This typelist adapter is set first and stays only when neither branch below replaces it;
        // the values extra is passed to every adapter built here.
        adapter = new HomeDialogAdapter(this, typelist);
        adapter.setValues(values);
        countListview.setAdapter(adapter);
        // The period list always has three entries, so position 0, 1 or 2 means the same period
        // whatever the language.
        if ("ht".equals(contract) || "hk".equals(money)) {
            if ("en".equals(mEns)) {

            htList.add("This Month");
            htList.add("This Quarter");
            htList.add("This Year");
            } else {
                htList.add("本月");
                htList.add("本季");
                htList.add("本年");
            }
            adapter = new HomeDialogAdapter(HomeDialogActivity.this, htList, "htong");
            adapter.setValues(values);
            countListview.setAdapter(adapter);
        } else {
            if ("loudou".equals(mLou)) {
                htList.clear();
                // Names are copied in bean order, so a list position maps straight back to
                // louBeanlist in the click handler.
                for (int i = 0; i < louBeanlist.size(); i++) {
                    htList.add(louBeanlist.get(i).name);
                }
                adapter = new HomeDialogAdapter(HomeDialogActivity.this, htList, "htong");
                adapter.setValues(values);
                countListview.setAdapter(adapter);
            }
        }
        initVeiw();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_dialog;
    }


    private void initVeiw() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the dismiss icon sets no result, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        });
        // Result codes: 101 sends the period name and its position, 102 sends the bean name, id
        // and position, and 100 sends only the type name; finish then returns to the caller.
        countListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if ("ht".equals(contract) || "hk".equals(money)) {
                    intent.putExtra("name", htList.get(position));
                    intent.putExtra("position", position);
                    setResult(101, intent);
                } else {
                    if ("loudou".equals(mLou)) {
                        intent.putExtra("name", louBeanlist.get(position).getName());
                        intent.putExtra("id", louBeanlist.get(position).getId());
                        intent.putExtra("position", position);
                        setResult(102, intent);
                    } else {
                        intent.putExtra("name", typelist.get(position).getName());
                        setResult(100, intent);
                    }
                }
                finish();
            }
        });
    }
}
