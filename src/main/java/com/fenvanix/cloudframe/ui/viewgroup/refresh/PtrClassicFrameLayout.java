package com.fenvanix.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PtrFrameLayout that comes with a PtrClassicDefaultHeader.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        mPtrClassicHeader.setLastUpdateTimeKey(key);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }
}
