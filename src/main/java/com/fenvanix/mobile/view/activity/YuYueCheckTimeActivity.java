/*
 * Shows a weekday label and an editable list of time ranges passed in by the caller, then hands
 * the checked ranges back as one string. init parses the "TIMES" extra into YuyueCheckTimeitemBean
 * rows held in alllist, and the adapter displays them. onClickRight reads the same list back,
 * keeps the ranges that DateUtils.isenddastart accepts and returns them under "DATA". The left
 * title button finishes without setting a result.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.YuYueCheckTimeAdapter;
import com.fenvanix.mobile.entity.YuyueCheckTimeitemBean;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;

public class YuYueCheckTimeActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.zhouji_tv)
    TextView zhoujiTv;

    @BindView(R.id.yuyue_time_alllayout)
    RecyclerView yuyueTimeAlllayout;


    /**
     * Shared by init, the adapter and onClickRight; it is created in the constructor, so it is
     * never null.
     */
    ArrayList<YuyueCheckTimeitemBean> alllist;

    public YuYueCheckTimeActivity() {
        alllist = new ArrayList<>();
    }

    YuYueCheckTimeAdapter adapter;
    View view;

    int num = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_timecheck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind( YuYueCheckTimeActivity.this );
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init( savedInstanceState );
        headerbar.setmLeftText( getString( R.string.cancel ) );
        headerbar.setOnTitleBarClickListener( this );

        String zhouji = getIntent().getStringExtra( "ZHOUJI" );
        String times = getIntent().getStringExtra( "TIMES" );
        zhoujiTv.setText( zhouji );
        // Cleared so that a repeat call to init does not append the rows twice.
        alllist.clear();
        if (!TextUtils.isEmpty( times )) {
            // A value of the form "A-B,C-D" splits into two pieces here, and each piece is then
            // split on "-" into a start and an end.
            String[] strings = times.split( "," );
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ",,", gives zero pieces and falls back to the two default rows.
            if (strings.length != 0) {
                for (int i = 0; i < strings.length; i++) {
                    String[] strings1 = strings[i].split( "-" );
                    // A piece without "-" is skipped, and anything after a second hyphen is
                    // ignored.
                    if (strings1.length > 1) {
                        alllist.add( new YuyueCheckTimeitemBean( DateUtils.StringToString8( strings1[0] ), DateUtils.StringToString8( strings1[1] ) ) );
                    }
                }
            } else {
                alllist.add( new YuyueCheckTimeitemBean( "09:00 am", "11:00 am" ) );
                alllist.add( new YuyueCheckTimeitemBean( "02:00 pm", "05:00 pm" ) );
            }
        } else {
            // The same two default rows are used when "TIMES" is absent or empty.
            alllist.add( new YuyueCheckTimeitemBean( "09:00 am", "11:00 am" ) );
            alllist.add( new YuyueCheckTimeitemBean( "02:00 pm", "05:00 pm" ) );
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        yuyueTimeAlllayout.setLayoutManager( linearLayoutManager );

        adapter = new YuYueCheckTimeAdapter( this, alllist );
        yuyueTimeAlllayout.setAdapter( adapter );


    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each accepted range is appended as "start-end,", so the result keeps a trailing comma;
        // with no accepted range it stays "".
        String data = "";
        if (alllist.size() != 0) {
            for (int i = 0; i < alllist.size(); i++) {
                YuyueCheckTimeitemBean bean = alllist.get( i );
                // A row missing either time is left out.
                if (!TextUtils.isEmpty( bean.starttimes ) && !TextUtils.isEmpty( bean.endtimes )) {
                    // isenddastart gets the pattern "hh:mm aa", and only rows for which it returns
                    // true are kept.
                    boolean pan = DateUtils.isenddastart( bean.starttimes, bean.endtimes, "hh:mm aa" );
                    if (pan) {
                        // For example, "09:00 AM" and "11:00 AM" become "09:00 am-11:00 am,".
                        data += bean.starttimes.replaceAll( "AM", "am" ).replaceAll( "PM", "pm" ) + "-" + bean.endtimes.replaceAll( "PM", "pm" ).replaceAll( "AM", "am" ) + ",";
                    }
                }
            }
        }
        // This result is sent with RESULT_OK even when data is empty.
        Intent intent = new Intent(  );
        intent.putExtra( "DATA",data );
        setResult( RESULT_OK,intent );
        finish();

    }
}
