/*
 * Callback that hands a chat user, wrapped in a data event, to its implementer.
 */
package com.fenvanix.mobile.view.main.fragment;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.mobile.entity.ChatUser;

//用戶信息回掉
public interface IContactUserInfo {

	public void onGettedUser(DataEvent<ChatUser> user);
}
