package cn.quaderex.image.series.display;

import android.content.Context;
import android.content.Intent;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.activity.ScreenActivity;

/**
 * Shows a series' study on the web viewer: opens the screen push for it. Without a context it
 * starts from the application, in a new task.
 */
public class SeriesDisplayer {
    private final SeriesEntity series;
    private final Context context;

    public SeriesDisplayer(SeriesEntity series, Context context) {
        this.series = series;
        this.context = context;
    }

    public void display() {
        Context from = context != null ? context : AppController.getInstance();
        Intent intent = new Intent(from, ScreenActivity.class);
        intent.putExtra("intent_data_hospitalCode", series.getHospitalCode());
        intent.putExtra("intent_data_studyId", series.getStudyId());
        intent.putExtra("intent_data_studyUuid", series.getStudyUuid());
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
