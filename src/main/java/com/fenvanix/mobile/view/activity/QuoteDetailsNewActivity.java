/*
 * Hosts a QuoteDetails2NewFragment under a title bar whose right text triggers the fragment's
 * save. init reads two product lists, a currency string, a flag string and a JSON-encoded
 * SalveBeanTwo from the Intent. It then picks the object id and title from prefix. Last, it either
 * reuses the fragment restored into container_frag or creates a new one from those values and adds
 * it. The left title action finishes the activity; the right one calls savedata on the fragment.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.LeftNameBean;
import com.fenvanix.mobile.bean.SalveBeanTwo;
import com.fenvanix.mobile.entity.ProductBean;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailsNewActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.container_frag)
    FrameLayout container_frag;
    /**
     * Either the restored fragment or the one created in init; onClickRight uses it only when it
     * is non-null.
     */
    QuoteDetails2NewFragment quoteDetailsFragment;

    /**
     * Filled from the "dataproduct" and "data" extras in init and handed to the fragment as they
     * are.
     */
    private ArrayList<JSONObject> listgouwu = new ArrayList<>();
    private ArrayList<JSONObject> listzhu = new ArrayList<>();
    private String objId;
    private String currency = "";
    private CommonAdapter<ProductBean.Data> adapter;
    private List<LeftNameBean.FieldListBean> listName = new ArrayList<>();
    /**
     * With the value "011", the second branch of init runs: isShow becomes true, objId gets that
     * branch's id and the title is the baojiadanmingxi string.
     */
    private String prefix = "011";
    private boolean isShow = true;
    private boolean isEdit = false;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        listgouwu = (ArrayList<JSONObject>) getIntent().getSerializableExtra("dataproduct");
        listzhu = (ArrayList<JSONObject>) getIntent().getSerializableExtra("data");
        currency = getIntent().getStringExtra("currency");
        String isgouwuche = getIntent().getStringExtra("isgouwuche");
        String salveinfobean = getIntent().getStringExtra("salveinfobean");
        // Parsed with Gson from a JSON string extra; only its data field is passed on to the
        // fragment.
        SalveBeanTwo salveBeanTwo = new Gson().fromJson(salveinfobean, SalveBeanTwo.class);
        // The right text is the save label, and tapping it leads to onClickRight.
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setOnTitleBarClickListener(this);

        // Each known prefix sets isShow, objId and the title; any other prefix finishes the
        // activity.
        if ("002".equals(prefix)) {
            isShow = false;
            objId = "opportunity";
            headerbar.setTitle(getString(R.string.yewujihui));
        } else if ("011".equals(prefix)) {
            isShow = true;
            objId = "201100000006130OosPK";
            headerbar.setTitle(getString(R.string.baojiadanmingxi));
        } else if ("021".equals(prefix)) {
            isShow = true;
            objId = "invoices";
            headerbar.setTitle(getString(R.string.fahuodan));
        } else if ("032".equals(prefix)) {
            isShow = true;
            objId = "20210525cloudccorder";
            headerbar.setTitle(getString(R.string.dingdanchanpin));
        } else if ("092".equals(prefix)) {
            isShow = true;
            objId = "2021127purchaseorder";
            headerbar.setTitle(getString(R.string.caigoudingdan));
        } else {
            finish();
        }

        // After a configuration change, the fragment manager restores the old fragment into
        // container_frag. Reusing it avoids adding a second copy on top of the first.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.container_frag) instanceof QuoteDetails2NewFragment) {
            quoteDetailsFragment = (QuoteDetails2NewFragment) getSupportFragmentManager().findFragmentById(R.id.container_frag);
        } else {
            // isEdit is passed as false, since nothing in this class sets it.
            quoteDetailsFragment =  QuoteDetails2NewFragment.getBaseSalveFragment(objId,listgouwu,listzhu,currency,isEdit,salveBeanTwo.data,isgouwuche);
            getSupportFragmentManager().beginTransaction().add(R.id.container_frag, quoteDetailsFragment).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_detail_new;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        if (null != quoteDetailsFragment) {
            quoteDetailsFragment.savedata();
        }
    }
}
