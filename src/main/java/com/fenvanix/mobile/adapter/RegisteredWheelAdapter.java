package com.fenvanix.mobile.adapter;

/**
 * Supplies the items shown by a wheel.
 * @param <T> the element type
 */
public interface RegisteredWheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * Maps an item back to its index, the reverse of getItem.
     */
    int indexOf(T o);
}
