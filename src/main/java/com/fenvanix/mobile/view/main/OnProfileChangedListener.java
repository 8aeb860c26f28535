/*
 * Callback interface with one method, onProfileChanged, which takes no arguments.
 */
package com.fenvanix.mobile.view.main;

public interface OnProfileChangedListener {
	void onProfileChanged();
}
