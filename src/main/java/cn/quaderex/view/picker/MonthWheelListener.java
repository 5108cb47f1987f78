/*
 * When month scrolling stops, stores the 1-based month and rebuilds the day wheel so its range
 * fits that month, clamping the selected day if needed.
 */
package cn.quaderex.view.picker;

import cn.quaderex.view.timerpicker.wheel.WheelScrollListener;
import cn.quaderex.view.timerpicker.wheel.WheelView;

class MonthWheelListener implements WheelScrollListener {
    private final DatePickerPopup picker;

    MonthWheelListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingFinished(@android.support.annotation.NonNull WheelView wheel) {
        // Index 0 is January, so index 1 becomes month 2.
        picker.month = wheel.getCurrentItem() + 1;
        picker.setupDayWheel();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }
}
