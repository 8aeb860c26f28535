/*
 * Shows a list of price books passed in the launching Intent and returns the tapped entry's name
 * and id as the activity result. onCreate reads the optional "content" id and the "pricedata"
 * list, then puts a placeholder row with id "NODATA" in front. It builds the adapter and, when
 * content is given, marks the rows whose id matches it. Tapping a row clears all selection flags,
 * flags the tapped row, sets RESULT_OK with "valuename" and "valueid" and finishes. The dismiss
 * icon finishes without setting a result.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.PriceBookAdapter;
import com.fenvanix.mobile.bean.PickBookBean;

import java.util.ArrayList;
import java.util.List;

public class PriceBookDialogActivity extends Activity {
    public ListView stateList;
    /**
     * Static reference, set to the most recently created instance.
     */
    public static PriceBookDialogActivity instances;
    List<PickBookBean.DataBean> pricedata = new ArrayList<>();
    PriceBookAdapter adapter;
    private ImageView imgDismiss;
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);
        instances = this;
        content=getIntent().getStringExtra("content");
        stateList=(ListView)findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        // An absent extra yields null, which the lines below replace with an empty list so that
        // the placeholder row still appears.
        pricedata=(List<PickBookBean.DataBean>)getIntent().getSerializableExtra("pricedata");
        PickBookBean.DataBean dataBean=new PickBookBean.DataBean();
        dataBean.setId("NODATA");
        dataBean.setName("无");
        if(pricedata==null){
            pricedata=new ArrayList<PickBookBean.DataBean>();
        }
        // Index 0 is always the placeholder, so a caller gets "NODATA" as valueid when the user
        // picks it. Each passed entry sits one position later than in the original list.
        pricedata.add(0,dataBean);
        if(pricedata!=null){
            if(pricedata.size()>0){
                adapter=new PriceBookAdapter(this, pricedata);
                stateList.setAdapter(adapter);
                // Selection is applied only after the adapter exists, because setEqulecreate
                // writes its flags into the adapter.
                if(content!=null)
                {   setEqulecreate();
                }
                adapter.notifyDataSetChanged();
            }
        }
        initListener();
    }
    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if(pricedata!=null){
                    if(pricedata.size()>0){
                        setHintShowRight();
                        setOneShow(position);
                        Intent intent = new Intent();
                        // The position comes straight from the ListView and indexes the same list
                        // the adapter shows, placeholder included.
                        intent.putExtra("valuename",pricedata.get(position).getName());
                        intent.putExtra("valueid",pricedata.get(position).getId());
                        setResult(RESULT_OK, intent);
                    }
                }
                // Finishes on every tap, so the result set above is delivered at once.
                finish();
            }
        });

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 全部隐藏
     */
    public void setHintShowRight() {
        for(int i = 0; i < pricedata.size(); i++){
            adapter.setIsSelector(i ,false);
        }
    }
    /**
     * 单个显示
     */
    public void setOneShow(int position) {
        adapter.setIsSelector(position, true);
    }
    public void setOneShowa(int position) {
        adapter.setIsSelector(position, true);
    }
    /**
     * Compares content with each row's id; for example, content "NODATA" flags row 0. Duplicate
     * ids are all flagged. content must be non-null, which onCreate checks before calling this
     * method.
     */
    public void setEqulecreate() {
        for(int i=0;i<pricedata.size();i++)
        {
            if(content.equals(pricedata.get(i).getId()))
            {
                adapter.setIsSelector(i, true);
                adapter.setStrContent(content);
            }
        }
    }

}
