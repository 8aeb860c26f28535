/*
 * Lets the user pick one of two discount modes for an amount, either a percentage of xiaoji or a
 * direct reduction, and returns the choice through a DialogBean. onCreate binds the layout and
 * seeds both fields and checkboxes from the bean. It then attaches watchers that clean each field
 * with judge, copy its value into the bean and refresh the description through notiMiaoshu. The
 * two checkboxes exclude each other, and focusing a field checks its own box. Confirm re-reads
 * both fields into the bean and hands it to the BackTrue listener, cancel only notifies it, and
 * both then dismiss.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.NumberUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DialogBean;

import java.math.BigDecimal;

public class ButtomZheKouDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	ImageView textcancle;//取消
	private TextView textqueding;//确定
	/**
	 * Set only by the theme constructor or setLeftClick; when it is null the buttons still dismiss
	 * but nobody is notified.
	 */
	private BackTrue lister;
	/**
	 * The first and third constructors replace this instance with the caller's bean, and the
	 * listeners write into it in place as the user edits.
	 */
	DialogBean dialogBean = new DialogBean();
	private CheckBox checkBox_dazhe,checkBox_zhijie;
	private EditText editText_dazhe,edittext_zhijie;
    private TextView zhekou_miaoshu;
    /**
     * Only the first constructor sets this, so with the other constructors notiMiaoshu leaves the
     * description text unchanged.
     */
    private boolean showMiaoshu = false;
    /**
     * Maximum digits before the decimal point enforced by judge; -1 turns that limit off, and
     * nothing here changes it.
     */
    private int beforeDot = -1;
    /**
     * Maximum digits after the decimal point; judge trims input such as 1.234 to 1.23.
     */
    private int afterDot = 2;
    /**
     * Base amount for percentage mode; a percentage p is described as xiaoji*p/100, so 200 at 85
     * gives 170.
     */
    double xiaoji;
    private LinearLayout llJianJia;
    /**
     * Drives the visibility of llJianJia; it defaults to true and only the first constructor
     * changes it.
     */
    private boolean isShow=true;
    String name;

    public interface BackTrue {
		void leftBt();
		void rightBt(DialogBean dialogBean);
		
	}
	
    /**
     * The only constructor that sets name and xiaoji and turns on the description; it sets no
     * listener, so callbacks need setLeftClick.
     */
    public ButtomZheKouDialog(Context themedContext,double xiaoji,String name,DialogBean dialogBean,boolean isShow) {
		super(themedContext);
		mContext = themedContext;
		this.dialogBean = dialogBean;
		this.xiaoji = xiaoji;
		this.name = name;
		this.showMiaoshu = true;
		this.isShow = isShow;
	}
    
    
	public ButtomZheKouDialog(Context mContext, int theme, BackTrue lister) {
		super(mContext, theme);
		this.mContext = mContext;
		this.lister = lister;
	}
	
	public ButtomZheKouDialog(Context context, DialogBean dialogBean) {
		super(context);
		mContext = context;
		this.dialogBean = dialogBean;
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buttom_zhekou);
		checkBox_dazhe = (CheckBox) findViewById(R.id.checkbox_dazhe);
		checkBox_zhijie = (CheckBox) findViewById(R.id.checkbox_zhijie);
		editText_dazhe = (EditText) findViewById(R.id.zhekou_baifenbi);
		edittext_zhijie = (EditText) findViewById(R.id.zhijiejianjia_value);
		textcancle = (ImageView) findViewById(R.id.back_zhekou);
		textqueding = (TextView) findViewById(R.id.baocun_zhekou);
        zhekou_miaoshu = (TextView)findViewById(R.id.zhekou_miaoshu);
        llJianJia = (LinearLayout) findViewById(R.id.llJianJia);
        if (isShow)
        {
            llJianJia.setVisibility(View.VISIBLE);
        }else
        {
            llJianJia.setVisibility(View.GONE);
        }
        zhekou_miaoshu.setVisibility(View.VISIBLE);
        // Start the description at zero; the texts set next are written before any watcher is
        // attached, so they go through neither judge nor the description.
        notiMiaoshu("0");
        editText_dazhe.setText(dialogBean.zhekou_dazhe+"");
        edittext_zhijie.setText(dialogBean.zhekou_zhijie+"");
        editText_dazhe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())){
                    // judge may edit s, which makes Android call this watcher again for the new
                    // text; when it returns, s already holds the adjusted text parsed below.
                    judge(s);
                    dialogBean.zhekou_dazhe = Double.valueOf(s.toString());
                    // Percentage mode shows the discounted result, e.g. xiaoji 200 and input 85
                    // give "170.0".
                    notiMiaoshu(xiaoji*dialogBean.zhekou_dazhe/100+"");
                }
            }
        });
        edittext_zhijie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())){
                    judge(s);
                    dialogBean.zhekou_zhijie = Double.valueOf(s.toString());
                    // Direct mode shows the entered amount itself.
                    notiMiaoshu(dialogBean.zhekou_zhijie+"");
                }
            }
        });
		
		// This runs before the checkbox listeners are attached, so it restores the saved state
		// without applying the mutual exclusion.
		if (dialogBean.ischeck_zhekou_zhijie) {
			checkBox_zhijie.setChecked(true);
		}
		if (dialogBean.ischeck_zhekou_dazhe) {
			checkBox_dazhe.setChecked(true);
		}
		textcancle.setOnClickListener(this);
		textqueding.setOnClickListener(this);
		checkBox_dazhe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Unchecking the other box runs its listener first, which clears its flag and
					// shows its own amount; the notiMiaoshu call below then overwrites that, so
					// the description follows the box the user just checked.
					checkBox_zhijie.setChecked(false);
					dialogBean.ischeck_zhekou_zhijie = false;
				}
				dialogBean.ischeck_zhekou_dazhe = isChecked;
                // An empty field counts as 0 percent.
                notiMiaoshu(xiaoji*(StringUtils.isEmpty(editText_dazhe.getText().toString())?0:Double.parseDouble(editText_dazhe.getText().toString()))/100+"");
			}
		});
		checkBox_zhijie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBox_dazhe.setChecked(false);
					dialogBean.ischeck_zhekou_dazhe = false;
				}
				dialogBean.ischeck_zhekou_zhijie = isChecked;
				notiMiaoshu(StringUtils.isEmpty(edittext_zhijie.getText().toString())?0+"":edittext_zhijie.getText().toString());
			}
		});
		// Tapping into a field switches the dialog to that field's mode.
		edittext_zhijie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					checkBox_zhijie.setChecked(true);
					checkBox_dazhe.setChecked(false);
				}
			}
		});
		edittext_zhijie.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		editText_dazhe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					checkBox_dazhe.setChecked(true);
					checkBox_zhijie.setChecked(false);
				}
			}
		});
		
	}

    /**
     * e is parsed with new BigDecimal, so it has to be a plain decimal string such as "170.0"; the
     * sentence joins three string resources, name and the formatted number.
     */
    private void notiMiaoshu(String e) {
        if(showMiaoshu)
            zhekou_miaoshu.setText(mContext.getString(R.string.set_discount)+name+mContext.getString(R.string.set_discount_end)+ mContext.getString(R.string.discount_is)+ NumberUtils.fmtMicrometerUp(new BigDecimal(e)));
    }

    @Override
	public void onClick(View v) {
		if (v == textcancle) {
			if (lister != null) {
				lister.leftBt();
			}
			dismiss();
		}
		
		if (v == textqueding) {
			// Both fields are read again here because the watchers skip empty text; an emptied
			// field is stored as 0.0.
			dialogBean.zhekou_dazhe = TextUtils.isEmpty(editText_dazhe.getText().toString()) ? 0.0 : Double.valueOf(editText_dazhe.getText().toString());
			dialogBean.zhekou_zhijie = TextUtils.isEmpty(edittext_zhijie.getText().toString()) ? 0.0 : Double.valueOf(edittext_zhijie.getText().toString());
			if (lister != null) {
				lister.rightBt(dialogBean);
			}
			dismiss();
		}
	}
	public void setLeftClick(BackTrue lister){
		this.lister = lister;
	}
	/**
	 * Cleans numeric input one edit at a time and returns after any change, relying on the watcher
	 * firing again for the edited text. So ".5" becomes "0.5" and "00" becomes "0". "05" and
	 * "012.3" lose the leading zero while "0.5" keeps it, and "1.234" becomes "1.23".
	 */
	private void judge(Editable editable) {
		String temp = editable.toString();

		// 首字母的不合法字符处理
		int posDot = temp.indexOf(".");
		if (posDot == 0)//小数点不能在第一位
		{
			editable.insert(0,"0");
			return;
		}
		if (temp.equals("00"))//不能输入两个0
        {
            editable.delete(1, 2);
            return;
        }
        // posDot above 1 means the zero is followed by more integer digits, as in 012.3; posDot 1
        // is a valid 0.x value.
        if (temp.startsWith("0") && temp.length() > 1 && (posDot==-1 || (posDot>1))) {
            editable.delete(0,1);
            return;
        }
		if (posDot<0 && beforeDot==-1 ) return;
		// Removes the digit at index beforeDot once the integer part is too long.
		if (posDot < 0 && beforeDot != -1) {
			if (temp.length() > beforeDot) {
				editable.delete(beforeDot, beforeDot + 1);
			}
			return;
		}

		// 保证小数点后的数字格式
		if (temp.length() - posDot - 1 > afterDot && afterDot != -1) {
			editable.delete(posDot + afterDot + 1, posDot + afterDot + 2);
		}
	}
}
