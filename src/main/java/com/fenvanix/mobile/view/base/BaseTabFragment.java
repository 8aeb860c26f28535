/*
 * Declares an empty abstract base for tab fragments extending BaseFragment.
 */
package com.fenvanix.mobile.view.base;

public abstract class BaseTabFragment extends BaseFragment {
}
