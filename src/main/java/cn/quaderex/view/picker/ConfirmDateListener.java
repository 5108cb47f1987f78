/*
 * Confirm-button handler for DatePickerPopup: reads month and day from their wheels, passes them
 * with the stored year to the listener, then dismisses the popup.
 */
package cn.quaderex.view.picker;

import android.view.View;

class ConfirmDateListener implements View.OnClickListener {
    private final DatePickerPopup picker;

    ConfirmDateListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.dateListener != null) {
            // Wheel indexes are zero-based, so index 0 becomes month 1 or day 1.
            picker.month = picker.monthWheel.getCurrentItem() + 1;
            picker.day = picker.dayWheel.getCurrentItem() + 1;
            picker.dateListener.onDateSelected(picker.year, picker.month, picker.day);
        }
        picker.dismiss();
    }
}
