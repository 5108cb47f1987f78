/*
 * Confirm-button handler for HourMinutePickerPopup that turns the stored hour and minute index
 * into a four-character HHmm string, reports it, and then dismisses the popup.
 */
package cn.quaderex.view.picker;

import android.view.View;

class ConfirmHourListener implements View.OnClickListener {
    private final HourMinutePickerPopup picker;

    ConfirmHourListener(HourMinutePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.timeListener != null) {
            // Index 0, and any index outside 1 to 4, leaves the minute at "00".
            String minute = "00";
            if (picker.minuteIndex == 1) {
                minute = "15";
            } else if ((picker.minuteIndex == 2)) {
                minute = "30";
            } else if ((picker.minuteIndex == 3)) {
                minute = "45";
            } else if ((picker.minuteIndex == 4)) {
                minute = "59";
            }
            String hour = String.valueOf(picker.hour);
            String date = hour + minute;
            // Single-digit hours get a leading zero: hour 9 with index 3 gives "0945", and hour 14
            // with index 0 gives "1400".
            if (picker.hour < 10) {
                date = "0" + hour + minute;
            }
            picker.timeListener.onTimeSelected(date);
        }
        picker.dismiss();
    }
}
