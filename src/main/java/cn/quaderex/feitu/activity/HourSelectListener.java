package cn.quaderex.feitu.activity;

import cn.quaderex.view.picker.UnitLabelListener;

/**
 * Takes the picked "HHmm" time as the start hour when the picker was titled 开始时间, otherwise as
 * the end hour, and shows it as "HH:mm".
 */
class HourSelectListener implements UnitLabelListener {
    final SearchActivity activity;
    final String title;

    HourSelectListener(SearchActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onLabelChanged(String label) {
        String text = label.substring(0, 2) + ":" + label.substring(2, 4);
        if ("开始时间".equals(title)) {
            activity.startHour = label;
            activity.startHourText.setText(text);
        } else {
            activity.endHour = label;
            activity.endHourText.setText(text);
        }
    }
}
