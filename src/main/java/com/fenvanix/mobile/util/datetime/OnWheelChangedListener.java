package com.fenvanix.mobile.util.datetime;

/**
 * Wheel changed listener interface.
 * <p>
 * 这个事件报告向你一个轮子改变了它的价值。
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 当当前项目更改时调用回调方法
     *
     * @param wheel    the wheel view 车轮的视图
     * @param oldValue the old value of current item 当前项目的旧值
     * @param newValue the new value of current item 当前项目的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
