/*
 * Confirmation dialog with a message, a cancel button and a confirm button. The layout is inflated
 * and wired in the overridden create(), not in onCreate, which here only calls super. setMsg and
 * setSure should therefore be called before create(), since the message is read only once there.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvanix.mobile.R;

public class CommenTextDialog extends Dialog {

	private String msgstr;
	private TextView tvMessage;
	private TextView tvCancel;
	private TextView tvConfirm;
	private DialogInterface.OnClickListener sureClickListener;
	private Context context;
	private View conentView;

	public CommenTextDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Lets the back key cancel the dialog.
		setCancelable(true);
	}
	public void setMsg(String msg) {
		this.msgstr = msg;

	}

	public void setSure(
			DialogInterface.OnClickListener onClickListener) {
		sureClickListener = onClickListener;
	}


	@Override
	public void create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.dialog_commen_text, null);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(conentView);
		setCancelable(true);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置按照屏幕宽度显示
		// Together with the width above, this makes the dialog window fill the screen.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		// The soft keyboard starts hidden, and the window resizes when it appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		tvMessage = (TextView) findViewById(R.id.tvMessage);
		tvMessage.setText(msgstr);
		tvCancel = (TextView) findViewById(R.id.tvCancel);
		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; the confirm listener is not told.
				dismiss();
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm does not dismiss the dialog and reports BUTTON_POSITIVE. setSure must
				// have been called, or this tap throws NullPointerException.
				sureClickListener.onClick(CommenTextDialog.this,DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
