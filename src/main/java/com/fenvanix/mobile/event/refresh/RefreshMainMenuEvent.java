package com.fenvanix.mobile.event.refresh;

import com.fenvanix.cloudframe.bus.BaseEvent;

/**
 * 刷新主页面的数据
 */
public class RefreshMainMenuEvent extends BaseEvent {
}
