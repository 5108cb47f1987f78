package cn.quaderex.image.series.display;

import android.content.Context;
import android.content.Intent;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.activity.ScreenActivity;

/**
 * Shows a series' study on the web viewer: opens the screen push for it from the application, in
 * a new task. Its one caller passes a null second argument, which is not used.
 */
public class SeriesDisplayer {
    private final SeriesEntity series;

    public SeriesDisplayer(SeriesEntity series, Context context) {
        this.series = series;
    }

    public void display() {
        Context app = AppController.getInstance();
        Intent intent = new Intent(app, ScreenActivity.class);
        intent.putExtra("intent_data_hospitalCode", series.getHospitalCode());
        intent.putExtra("intent_data_studyId", series.getStudyId());
        intent.putExtra("intent_data_studyUuid", series.getStudyUuid());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
