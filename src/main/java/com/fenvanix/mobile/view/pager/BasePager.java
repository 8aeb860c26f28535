/*
 * Abstract FrameLayout base for the pager's pages; it adds the click-listener contract, which
 * subclasses must implement, and its constructors only forward to FrameLayout.
 */
package com.fenvanix.mobile.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePager extends FrameLayout implements View.OnClickListener {
	View view;

	public BasePager(Context context) {
		super(context);
	}

	public BasePager(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePager(final Context context, AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}
}
