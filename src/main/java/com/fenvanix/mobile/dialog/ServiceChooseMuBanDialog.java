/*
 * A dialog with a template chooser label, a create-PDF action and a close icon, which reports taps
 * to a ChooseService listener. The listener comes from the constructor or setChooseService and may
 * be null; in that case the chooser does nothing, and create-PDF only closes the dialog. The views
 * are looked up in onCreate, so setSpinnerText works only after the dialog is shown.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvanix.mobile.R;

public class ServiceChooseMuBanDialog extends Dialog {
    private Context mContext;
    /**
     * May stay null; each click handler checks it before calling.
     */
    private ChooseService lister;
    public Spinner spinner_service;
    public TextView tv_choose, chuangjian_pdf;
    public ImageView delete_service;

    public ServiceChooseMuBanDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId, ChooseService chooseService) {
        super(context, themeResId);
        mContext = context;
        this.lister = chooseService;
    }


    /**
     * 功 能：接口，选择模板查看点击
     */
    public interface ChooseService {
        /**
         * Receives tv_choose itself, so the caller can write the chosen template name into it.
         */
        void SelectOption(TextView view);
        void CreatPDF();
    }

    /**
     * Can be called before or after show, because the handlers read the field at click time.
     */
    public void setChooseService(ChooseService chooseService) {
        this.lister = chooseService;
    }

    /**
     * Unlike the other constructors, this one leaves mContext unset.
     */
    protected ServiceChooseMuBanDialog(@NonNull Context context, boolean cancelable,
                                       @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId, boolean newschool) {
        super(context, themeResId);
        mContext = context;
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId,
                                    int width, int height) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_choose);
        tv_choose = (TextView) findViewById(R.id.choose_muban);
        chuangjian_pdf = (TextView) findViewById(R.id.chuangjian_pdf);
        delete_service = (ImageView) findViewById(R.id.delete_service);
        spinner_service = (Spinner) findViewById(R.id.spinner_service);
        delete_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击退出按钮
                ServiceChooseMuBanDialog.this.dismiss();
            }
        });

        /**
         * 功 能：点击创建PDF
         */
        chuangjian_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.CreatPDF();
                }
                // The dialog closes after the callback, whether or not a listener is set.
                ServiceChooseMuBanDialog.this.dismiss();
            }
        });
        /**
         * 功 能：点击选择模板
         */
        tv_choose.setOnClickListener(v -> {
            if (lister != null) {
                lister.SelectOption(tv_choose);
            }
        });
    }

    /**
     * A null text keeps the current label. tv_choose must already be bound, which happens in
     * onCreate.
     */
    public void setSpinnerText(String text) {
        if (text != null) {
            tv_choose.setText(text);
        }
    }

    public String getSpinnerText() {
        // Before onCreate, tv_choose is null and the method returns "".
        if (tv_choose != null) {
            return tv_choose.getText().toString();
        }
        return "";
    }

}
