package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.mobile.R;

public class ChaoLianJieDialog extends Dialog implements View.OnClickListener {

    private TextView textCancle;
    private TextView textSave;
    private Context mContext;
    private String ok;
    private String textx;
    private boolean titlegone=false;
    private EditText edittext;
    private chaoLianJie lister;

    public ChaoLianJieDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ChaoLianJieDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chaolianjie);
        textCancle = (TextView) findViewById(R.id.lianjie_cancle);
        textSave = (TextView) findViewById(R.id.lianjie_save);
        edittext = (EditText) findViewById(R.id.lianjie_edit);
        // The prefill happens in onCreate, so it runs only on the first show of an instance.
        edittext.setText("http://");
        textCancle.setOnClickListener(this);
        textSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == textCancle) {
            dismiss();
            if(lister!=null){
                lister.leftBt();
            }
        }
        if (view == textSave) {
            dismiss();
            if (lister != null) {
                // The same text is passed as both the label and the result.
                lister.rightBt(edittext.getText().toString(),edittext.getText().toString());
            }
        }
    }

    public void setLianjieClick(chaoLianJie listener){
        lister = listener;
    }
    public interface chaoLianJie {
        void leftBt();

        void rightBt(String label,String result);
    }
}
