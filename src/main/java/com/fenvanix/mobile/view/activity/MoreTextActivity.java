/*
 * Shows the text from the "more" intent extra and closes the screen when the close image is
 * tapped; if the extra is missing, the text view is left empty.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;

public class MoreTextActivity extends Activity {
    public TextView moretext;
    public ImageView beuzhiclose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_text);
        moretext=(TextView)findViewById(R.id.moretext);
        // The field beuzhiclose is looked up by the id beizhuclose.
        beuzhiclose=(ImageView)findViewById(R.id.beizhuclose);
        String more =getIntent().getStringExtra("more");
        //设置备注内容
        moretext.setText(more);
        //返回Activity
        beuzhiclose.setOnClickListener(new View.OnClickListener() {
            //关闭当前Activity
            @Override
            public void onClick(View v) {
              finish();
            }
        });



    }
}
