/*
 * Dialog for entering a price adjustment amount and its direction. In onCreate, the bean's signed
 * tiaozheng_value is split into a positive amount shown in the text field and an up/down flag
 * shown on a toggle label. Confirm writes the typed text and the flag back into the same bean and
 * passes that bean to the listener.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DialogBean;

public class ButtomTiaoZhengDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    ImageView textcancle;
    private TextView textqueding;
    private TextView dangqian_bizhong;
    private BackTrue lister;
    private EditText editText;
    DialogBean dialogBean;
    private TextView downorup;
    /**
     * True for an upward adjustment. onCreate sets it from the sign of the starting value, so a
     * starting value of zero counts as downward.
     */
    public boolean upordownjiage = true;
    /**
     * This constructor takes the listener directly. The other constructor relies on setLeftClick
     * instead, and it needs a non-null bean whose tiaozheng_value parses as a number.
     */
    public ButtomTiaoZhengDialog(Context context, int themeResId, BackTrue listener) {
        super(context, themeResId);
        this.mContext = context;
        this.lister=listener;
        // No bean is given here, so the dialog starts from a zero adjustment.
        this.dialogBean = new DialogBean();
        this.dialogBean.tiaozheng_value = "0";
    }

    public ButtomTiaoZhengDialog(Context context, DialogBean dialogBean)
    {
        super(context);
        this.mContext=context;
        this.dialogBean=dialogBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_tiaozheng);
        editText =(EditText) findViewById(R.id.tiaozheng_value);
        textcancle =(ImageView) findViewById(R.id.back_tiaozheng);
        textqueding =(TextView) findViewById(R.id.baocun_tiaozheng);
        dangqian_bizhong =(TextView) findViewById(R.id.dangqian_bizhong);
        downorup =(TextView) findViewById(R.id.downorup);
        dangqian_bizhong.setText(dialogBean.dangqianbizhong);
        // With a starting value of "-5", the flag becomes false and the field shows 5.0, because
        // the number is written out in double form.
        upordownjiage =Double.valueOf(dialogBean.tiaozheng_value) > 0;
        editText.setText(Double.valueOf(dialogBean.tiaozheng_value) < 0 ? -Double.valueOf(dialogBean.tiaozheng_value) + "" : Double.valueOf(dialogBean.tiaozheng_value) + "");
        editText.addTextChangedListener(new MyWatcher(-1, 2));
        textcancle.setOnClickListener(this);
        textqueding.setOnClickListener(this);

        if (upordownjiage) downorup.setText(R.string.shangtiao);
        else downorup.setText(R.string.xiatiao);
        // Each tap flips the flag and switches the label to match.
        downorup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (upordownjiage)
                {
                    downorup.setText(R.string.xiatiao);
                } else downorup.setText(R.string.shangtiao);
                upordownjiage =!upordownjiage;
            }
        });
    }

    @Override
    public void onClick(View v)
    {

        if(v== textcancle)
        {
            if(lister!=null)
            {
                lister.leftBt();
            }
            this.dismiss();
        }
        if(v== textqueding)
        {
            // The raw field text goes back into the bean and the direction is stored separately in
            // isupjaige; unlike cancel, this path does not dismiss the dialog.
            dialogBean.tiaozheng_value = editText.getText().toString();
            dialogBean.isupjaige = upordownjiage;
            if(lister!=null)
            {
                lister.rightBt(dialogBean);
            }
        }


    }
    /**
     * leftBt runs on cancel; rightBt receives the dialog's own bean with the typed value and the
     * direction written into it.
     */
    public interface BackTrue{
        public void leftBt();

        public void rightBt(DialogBean s);
    }

    public void setLeftClick(ButtomTiaoZhengDialog.BackTrue l){
        this.lister=l;
    }
}
