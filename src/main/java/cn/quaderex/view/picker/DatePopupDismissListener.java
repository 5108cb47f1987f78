/*
 * Backdrop click handler: a tap on the popup's full-screen root closes the date picker without
 * reporting a date.
 */
package cn.quaderex.view.picker;

import android.view.View;

class DatePopupDismissListener implements View.OnClickListener {
    private final DatePickerPopup picker;

    DatePopupDismissListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
