/*
 * Copies the hour wheel's index into the popup's hour field when scrolling stops; because labels
 * 00 to 23 sit at their own index, the index is the hour.
 */
package cn.quaderex.view.picker;

import cn.quaderex.view.timerpicker.wheel.WheelScrollListener;
import cn.quaderex.view.timerpicker.wheel.WheelView;

class HourWheelListener implements WheelScrollListener {
    private final HourMinutePickerPopup picker;

    HourWheelListener(HourMinutePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        picker.hour = wheel.getCurrentItem();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }
}
