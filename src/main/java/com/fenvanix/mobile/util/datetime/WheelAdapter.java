package com.fenvanix.mobile.util.datetime;

/**
 * Wheel adapter interface.
 * 接口 转轮适配器
 */
public interface WheelAdapter {
    /**
     * 获取指定位置的项
     *
     * @param index item 索引
     * @return the wheel item text or null 滚轮项文本或null
     */
    String getItem(int index);

    /**
     * Gets items count
     * 获取项数
     *
     * @return the count of wheel items 的滚轮项数
     */
    int getItemsCount();

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     *
     * @return the maximum item length or -1
     */
    int getMaximumLength();


}
