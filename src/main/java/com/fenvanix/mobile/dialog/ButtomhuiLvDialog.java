/*
 * Edits an exchange rate held in a DialogBean by showing "1 <current currency> = " beside the
 * company currency and an editable rate. It writes the checkbox state into the bean as it changes.
 * Confirm stores the rate text in the bean and passes the bean to the BackTrue listener, while
 * cancel notifies the listener and dismisses.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DialogBean;

public class ButtomhuiLvDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	ImageView textcancle;//取消
	private TextView textqueding;//确定
	/**
	 * Set by the theme constructor or setLeftClick; when it is null the buttons act without
	 * notifying anyone.
	 */
	private BackTrue lister;
	/**
	 * onCreate reads this without a null check, so it must be set before the dialog is shown; the
	 * theme constructor does not set it.
	 */
	DialogBean dialogBean;
	private CheckBox checkBox;
	private EditText editText;
	private TextView dangqian_bizhong,gongsi_bizhong;

	
	public interface BackTrue{
		void leftBt();
		void rightBt(DialogBean dialogBean);
		
	}
	
	public ButtomhuiLvDialog(Context themedContext, DialogBean dialogBean) {
		super(themedContext);
		mContext = themedContext;
		this.dialogBean = dialogBean;
	}
	
	
	public ButtomhuiLvDialog(Context mContext, int theme, BackTrue lister) {
		super(mContext, theme);
		this.mContext = mContext;
		this.lister = lister;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buttom_huilv);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		editText = (EditText) findViewById(R.id.huilv);
		textcancle = (ImageView) findViewById(R.id.back_huilv);
		textqueding = (TextView) findViewById(R.id.baocun_huilv);
		dangqian_bizhong = (TextView) findViewById(R.id.dangqian_bizhong);
		gongsi_bizhong = (TextView) findViewById(R.id.gongsi_bizhong);
		dangqian_bizhong.setText("1 "+dialogBean.dangqianbizhong+" = ");
		gongsi_bizhong.setText(dialogBean.gongsibizhong);
		// The rate is kept as text, so it is shown and saved back without being parsed.
		editText.setText(dialogBean.huilv);
		editText.addTextChangedListener(new MyWatcher(-1,6));
		textcancle.setOnClickListener(this);
		textqueding.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				dialogBean.ischeck = isChecked;
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		if (v == textcancle) {
			if (lister != null) {
				lister.leftBt();
			}
			dismiss();
		}
		
		// Unlike cancel, this branch does not call dismiss, so the dialog stays open after rightBt
		// unless the listener closes it.
		if (v == textqueding) {
			dialogBean.huilv = editText.getText().toString();
			if (lister != null) {
				lister.rightBt(dialogBean);
			}
		}
	}
	public void setLeftClick(BackTrue lister){
		this.lister = lister;
	}
}
