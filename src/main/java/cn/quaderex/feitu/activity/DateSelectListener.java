package cn.quaderex.feitu.activity;

import android.view.View;
import android.widget.TextView;

import com.quaderex.feituapp.R;

import java.util.Locale;

/**
 * Writes the picked date into the start or end field, whichever opened the picker. A picked date
 * is an explicit range, so the quick range buttons lose their highlight.
 */
class DateSelectListener implements cn.quaderex.view.picker.DateSelectListener {
    final SearchActivity activity;
    final View view;

    DateSelectListener(SearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        String date = String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
        if (view.getId() == R.id.search_start_time) {
            activity.startDate = date;
            activity.startDateText.setText(date);
        } else {
            activity.endDate = date;
            activity.endDateText.setText(date);
        }
        activity.searchTimeStyle = "0";
        for (TextView quick : new TextView[]{activity.todayText, activity.threeDayText, activity.weekText}) {
            quick.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            quick.setTextColor(activity.getResources().getColor(R.color.primary_bar_txt));
        }
    }
}
