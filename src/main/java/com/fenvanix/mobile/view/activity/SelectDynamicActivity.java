/*
 * Lets the user pick one content type (all, F, D, L or V) and one sort key (lastModifyDate or
 * createDate), starting from the intent extras "leixing" and "paixu". Each choice is a row whose
 * paired image is shown only for the selected index. setSelect and setSelect2 keep those indexes
 * in select1 and select2. Tapping a row moves the selection. The title bar's left button closes
 * without storing anything. The right button maps both indexes back to their string keys and hands
 * them to NewCreateSaveIml's shared instance before closing.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectDynamicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    @BindView(R.id.quanbuweitie)
    TextView quanbuweitie;

    @BindView(R.id.quanbuweitieimg)
    ImageView quanbuweitieimg;

    @BindView(R.id.zhangtieweitie)
    TextView zhangtieweitie;

    @BindView(R.id.zhangtieweitieimg)
    ImageView zhangtieweitieimg;

    @BindView(R.id.wenjianweitie)
    TextView wenjianweitie;

    @BindView(R.id.wenjianweitieimg)
    ImageView wenjianweitieimg;

    @BindView(R.id.lianjieweitie)
    TextView lianjieweitie;

    @BindView(R.id.lianjieweitieimg)
    ImageView lianjieweitieimg;

    @BindView(R.id.toupiaoweitie)
    TextView toupiaoweitie;

    @BindView(R.id.toupiaoweitieimg)
    ImageView toupiaoweitieimg;

    @BindView(R.id.gengxin)
    TextView gengxin;

    @BindView(R.id.gengxinimg)
    ImageView gengxinimg;

    @BindView(R.id.fabu)
    TextView fabu;

    @BindView(R.id.fabuimg)
    ImageView fabuimg;

    @BindView(R.id.headerbar)
    ZentaRioTitleBar hearder;
    /**
     * Images of the five type rows, in the order that setSelect indexes 0 to 4 refer to; listimg2
     * holds the two sort-row images used by setSelect2.
     */
    List<ImageView> listimg = new ArrayList<>();
    List<ImageView> listimg2 = new ArrayList<>();
    /**
     * Currently chosen indexes; -1 means none, and it stays -1 when the intent value matches no
     * case.
     */
    int select1 = -1;
    int select2 = -1;

    /**
     * Defaults that setView overwrites with the intent extras, then restores when an extra is
     * missing or empty.
     */
    String paixu = "lastModifyDate";
    String leixing = "all";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setView();
        addData();
    }

    private void setView() {
        hearder.setmLeftText(getString(R.string.cancel ));
        hearder.setRightText(getString(R.string.yingyong));
        hearder.setTitle(getString(R.string.selectorsort));
        hearder.setOnTitleBarClickListener(this);
        paixu = getIntent().getStringExtra("paixu");
        leixing = getIntent().getStringExtra("leixing");

        listimg.add(quanbuweitieimg);
        listimg.add(zhangtieweitieimg);
        listimg.add(wenjianweitieimg);
        listimg.add(lianjieweitieimg);
        listimg.add(toupiaoweitieimg);
        listimg2.add(gengxinimg);
        listimg2.add(fabuimg);

        // This null check also keeps the string switch below from throwing a NullPointerException.
        // An unrecognised value such as "X" matches no case, so no type image changes and select1
        // stays -1.
        if (leixing == null || "".equals(leixing)) {
            leixing = "all";
        }

        switch (leixing){
            case "all":
                setSelect(0);
                break;
            case  "F":
                setSelect(1);
                break;
            case  "D":
                setSelect(2);
                break;
            case  "L":
                setSelect(3);
                break;
            case  "V":
                setSelect(4);
                break;

        }

        if (paixu == null || "".equals(paixu)) {
            paixu = "lastModifyDate";
        }

        // Sort keys map the same way: "lastModifyDate" is index 0 and "createDate" is index 1,
        // mirroring onClickRight.
        switch (paixu){
            case  "lastModifyDate":
                setSelect2(0);
                break;
            case  "createDate":
                setSelect2(1);
                break;

        }
    }

    private void addData() {
        // Each row's text view selects its own index, matching the order of listimg and listimg2.
        quanbuweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(0);
            }
        });

        zhangtieweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(1);
            }
        });
        wenjianweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(2);
            }
        });

        lianjieweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(3);
            }
        });

        toupiaoweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(4);
            }
        });

        gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect2(0);
            }
        });
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect2(1);
            }
        });

    }

    /**
     * Shows only the image at num and hides every other one; for example, num 2 leaves the third
     * image visible and the other four gone. A num outside 0 to 4 hides them all but is still
     * stored in select1.
     */
    public void setSelect(int num) {

        for (int i = 0; i < listimg.size(); i++) {
            if (num == i) {
                listimg.get(num).setVisibility(View.VISIBLE);
            } else {
                listimg.get(i).setVisibility(View.GONE);
            }
        }

        select1 = num;
    }

    /**
     * Works like setSelect for the two sort images, storing the index in select2.
     */
    public void setSelect2(int num) {


        for (int i = 0; i < listimg2.size(); i++) {
            if (num == i) {
                listimg2.get(num).setVisibility(View.VISIBLE);
            } else {
                listimg2.get(i).setVisibility(View.GONE);
            }
        }
        select2 = num;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dynamic;
    }

    @Override
    public void onClickLeft(View v) {
        // Closes without storing the selection.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // The empty strings are what gets stored when an index is -1 or out of range, since no
        // case assigns them.
        String lx = "";
        String sort = "";
        switch (select1) {
            case 0:
                lx = "all";
                break;
            case 1:
                lx = "F";
                break;
            case 2:
                lx = "D";
                break;
            case 3:
                lx = "L";
                break;
            case 4:
                lx = "V";
                break;
        }

        switch (select2) {
            case 0:
                sort = "lastModifyDate";
                break;
            case 1:
                sort = "createDate";
                break;
        }

        // Passes the type key first and the sort key second; for select1 3 and select2 1 this
        // sends "L" and "createDate".
        NewCreateSaveIml.getInstance().setRefrence(lx , sort);
        finish();
    }


}
