/*
 * Scroll listener for the day wheel whose callbacks do nothing; the chosen day is read straight
 * from the wheel when confirm is pressed.
 */
package cn.quaderex.view.picker;

import cn.quaderex.view.timerpicker.wheel.WheelScrollListener;
import cn.quaderex.view.timerpicker.wheel.WheelView;

class DayWheelListener implements WheelScrollListener {
    private final DatePickerPopup picker;

    DayWheelListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }
}
