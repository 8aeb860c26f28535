/*
 * Hosts one fragment at a time inside the frame_container layout. initMain loads the first
 * fragment without a back stack entry. startFragment replaces whatever sits in the container given
 * by getContainerId, optionally adding the transaction to the back stack under the fragment's
 * class name.
 */
package com.fenvanix.mobile.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvanix.mobile.R;

/**
 * description : Activity基类 作为子Fragment的容器
 */
public class BaseFragmentActivity extends BaseSlidingRightActivity {

    protected final void initMain(Fragment fragment) {
        initMain(fragment, null);
    }

    protected final void initMain(Fragment fragment, Bundle bundle) {
        startFragment(fragment, false, bundle);
    }


    /**
     * 加载Fragment到Activity中
     *
     * @param fragment       要加载的Fragment
     * @param addToBackUpper 是否添加回退栈
     */
    protected final void startFragment(Fragment fragment, boolean addToBackUpper, Bundle argument) {
        // A null bundle leaves the fragment's existing arguments untouched.
        if (argument != null) {
            fragment.setArguments(argument);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                .replace(getContainerId(), fragment);

        // Without this entry, back does not return to the fragment that was replaced.
        if (addToBackUpper) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        fragmentTransaction.commit();
        if (argument != null) {
            fragment.setArguments(argument);
        }
    }


    /**
     * 返回容器控件id 自定义拓展（规则:重写该方法）
     */
    protected int getContainerId() {
        // A subclass that overrides getLayoutId with a layout lacking container_frag must also
        // override this.
        return R.id.container_frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frame_container;
    }

}
