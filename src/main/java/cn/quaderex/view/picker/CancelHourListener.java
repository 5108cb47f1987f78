/*
 * Click handler that closes the hour picker popup without calling its TimeSelectListener, so no
 * time is reported.
 */
package cn.quaderex.view.picker;

import android.view.View;

class CancelHourListener implements View.OnClickListener {
    private final HourMinutePickerPopup picker;

    CancelHourListener(HourMinutePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
