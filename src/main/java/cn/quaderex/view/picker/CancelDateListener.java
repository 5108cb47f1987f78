/*
 * Click handler that closes the date picker popup without reporting anything to its
 * DateSelectListener.
 */
package cn.quaderex.view.picker;

import android.view.View;

class CancelDateListener implements View.OnClickListener {
    private final DatePickerPopup picker;

    CancelDateListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
