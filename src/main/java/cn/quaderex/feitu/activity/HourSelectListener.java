package cn.quaderex.feitu.activity;

import cn.quaderex.view.picker.TimeSelectListener;

/**
 * Takes the picked "HHmm" time as the start hour when the picker was titled 开始时间, otherwise as
 * the end hour, and shows it as "HH:mm".
 */
class HourSelectListener implements TimeSelectListener {
    final SearchActivity activity;
    final String title;

    HourSelectListener(SearchActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onTimeSelected(String time) {
        String text = time.substring(0, 2) + ":" + time.substring(2, 4);
        if ("开始时间".equals(title)) {
            activity.startHour = time;
            activity.startHourText.setText(text);
        } else {
            activity.endHour = time;
            activity.endHourText.setText(text);
        }
    }
}
