/*
 * Stores the minute wheel's index in minuteIndex when scrolling stops; ConfirmHourListener later
 * maps index 0 to 4 to "00", "15", "30", "45" or "59".
 */
package cn.quaderex.view.picker;

import cn.quaderex.view.timerpicker.wheel.WheelScrollListener;
import cn.quaderex.view.timerpicker.wheel.WheelView;

class MinuteWheelListener implements WheelScrollListener {
    private final HourMinutePickerPopup picker;

    MinuteWheelListener(HourMinutePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        picker.minuteIndex = wheel.getCurrentItem();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }
}
