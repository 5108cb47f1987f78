/*
 * When year scrolling stops, turns the wheel index into a year on the 1970 base, logs it, and
 * rebuilds the month and day wheels so the day count follows the new year.
 */
package cn.quaderex.view.picker;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.view.timerpicker.wheel.WheelScrollListener;
import cn.quaderex.view.timerpicker.wheel.WheelView;

class YearWheelListener implements WheelScrollListener {
    private final DatePickerPopup picker;

    YearWheelListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingFinished(@android.support.annotation.NonNull WheelView wheel) {
        // Index 54 gives 2024.
        picker.year = 1970 + wheel.getCurrentItem();
        LogUtil.d(DatePickerPopup.TAG, "new year = " + picker.year);
        picker.resetMonthWheel();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }
}
