/*
 * Base for step screens hosted by TestStepActivity: it keeps the host from onAttach, sets up the
 * header bar in init, and passes step navigation on to the host.
 */
package com.fenvanix.mobile.view.test;

import android.app.Activity;
import android.view.View;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public abstract class BaseStepFragment extends BaseFragment  implements
ZentaRioTitleBar.OnTitleBarClickListener {
	ZentaRioTitleBar headerbar;
	@Override
	 public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than TestStepActivity makes this cast throw ClassCastException.
        mParentActivity = (TestStepActivity) activity;       
    }
	@Override
	public void init() {
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		super.init();
		headerbar.completeProgress();
		headerbar.setOnTitleBarClickListener(this);
	}
	
	protected TestStepActivity mParentActivity;
    protected void MoveNextStep() {
        mParentActivity.MoveNextStep();
    }   
    
    protected void MoveNextUp() {
        mParentActivity.MoveNextUp();
    } 
	
	@Override
	public void onClickLeft(View v) {
		// The left header button closes the whole host activity, not just this step.
		mParentActivity.finish();		
		
	}
	@Override
	public void onClickRight(View v) {
		
		
	}
}
