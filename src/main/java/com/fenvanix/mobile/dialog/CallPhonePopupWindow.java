/*
 * Pops up a full-screen list of a contact's phone numbers and, when one is tapped, passes that
 * entry's phoneNum to the listener set through setOnCreatPopListener. The same list feeds both the
 * adapter and the click handler, so list positions map straight to entries. The two show methods
 * toggle: calling either one while the popup is open dismisses it instead.
 */
package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

public class CallPhonePopupWindow extends PopupWindow {

	private View conentView;
	ListView listView;
	CallPhoneAdapter adapter;
	private View disview1,disview2;
	private Context mcontext;
	private CallPhoneItemPopupClick lister;
	public CallPhonePopupWindow(Context context,final  List<BeauInfoEntity.TallPhone> allphone) {
		this.mcontext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.call_phone_dialog, null);
		listView = (ListView) conentView.findViewById(R.id.call_phone_listview1);
		 disview1 = (View) conentView.findViewById(R.id.call_phone_disview);
		 disview2 = (View) conentView.findViewById(R.id.call_phone_disview2);
		adapter = new CallPhoneAdapter(mcontext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// lister must be set before the first tap; the position indexes allphone, the same
				// list handed to the adapter below.
				lister.callPhoneItemPopupClick(allphone.get(position).phoneNum);
			}
		});
		adapter.addData(allphone);
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		// A non-null background is what lets setOutsideTouchable dismiss the popup on older
		// Android versions.
		setBackgroundDrawable(new BitmapDrawable());

		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 隐藏窗口的回调事件
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Casts the context to Activity, so it throws ClassCastException for any other context; f is
	 * the host window's alpha from 0 (clear) to 1 (opaque).
	 */
	public void setBackgroundAlpha(float f) {
		WindowManager.LayoutParams params = ((Activity) mcontext).getWindow()
				.getAttributes();
		params.alpha = f;
		((Activity) mcontext).getWindow().setAttributes(params);
	}
	/**
	 * x and y are ignored; the popup always opens at the top of the parent's window at offset 0,0.
	 */
	public void showPopupWindow(View parent, int x, int y){
		if (!this.isShowing()) {
			showAtLocation(parent, Gravity.TOP, 0, 0);
		} else {
			dismiss();
		}
	}
	public void showPopupWindowDown(View parent){
		if (!this.isShowing()) {
			// Drops down 10 pixels below the anchor view.
			showAsDropDown(parent,0,10);
		} else {
			dismiss();
		}
	}
	/**
	 * Adds up each item's unconstrained measured height plus one divider between each pair. For
	 * example, 3 rows of 48 px with 1-px dividers give 144 + 2 = 146; max(count - 1, 0) keeps an
	 * empty list at 0.
	 */
	public static int getTotalHeightofListView(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View mView = mAdapter.getView(i, null, listView);
			mView.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += mView.getMeasuredHeight();
		}
		totalHeight += listView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0);
		return totalHeight;
	}
	public void setOnCreatPopListener(CallPhoneItemPopupClick lister){
		this.lister = lister;
	}
	public interface CallPhoneItemPopupClick{
		void callPhoneItemPopupClick(String number);
	}
}
