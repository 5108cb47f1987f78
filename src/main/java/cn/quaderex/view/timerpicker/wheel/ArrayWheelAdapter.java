/*
 * Serves the array's elements as wheel rows in order. The array is kept by reference, so changing
 * an element changes that row on the next draw.
 */
package cn.quaderex.view.timerpicker.wheel;

import android.content.Context;

/**
 * The given strings, in order.
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {
    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return items[index];
    }
}
