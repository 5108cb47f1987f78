/*
 * Lists consecutive integers as wheel rows: index i shows minValue + i.
 */
package cn.quaderex.view.timerpicker.wheel;

import android.content.Context;

/**
 * The whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range, e.g. 0 to 59 gives 60 rows; setMaxValue changes this count without
        // moving the wheel's current index.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }
}
