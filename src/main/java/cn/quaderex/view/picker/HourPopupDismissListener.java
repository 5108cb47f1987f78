/*
 * Backdrop click handler: a tap on the popup's full-screen root closes the hour picker without
 * reporting a time.
 */
package cn.quaderex.view.picker;

import android.view.View;

class HourPopupDismissListener implements View.OnClickListener {
    private final HourMinutePickerPopup picker;

    HourPopupDismissListener(HourMinutePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
