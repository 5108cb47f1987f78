/*
 * Tests StudyHistoryActivity in two ways. Opened from a patient's info screen, a tapped row opens
 * that earlier study. Fed directly with a parcelable list, its rows must come newest first with an
 * undated study last.
 */
package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.model.entity.StudyHistoryBean;
import com.quaderex.feituapp.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyHistoryActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    /**
     * getChildAt counts only attached child views, so a row index works only while the list is
     * small enough to have every row laid out.
     */
    private static String time(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_study_time)).getText().toString();
    }

    @Test
    public void earlierStudiesOpenAndATapOpensThatStudy() {
        PatientInfoActivity info = PatientInfoActivityTest.openStudy("1201001");
        // The history button becomes shown asynchronously, so the test waits before clicking it.
        AppTest.await(() -> info.findViewById(R.id.bt_history).isShown());
        info.findViewById(R.id.bt_history).performClick();
        StudyHistoryActivity history = Robolectric.buildActivity(StudyHistoryActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_study_history);
        assertEquals(3, list.getChildCount()); // the patient's two studies and the footer
        // Row 1 is the earlier study: its time ends in 09:00:00, and tapping it opens study
        // A1201004 with one report.
        assertTrue(time(list, 1).endsWith(" 09:00:00"));
        list.getChildAt(1).performClick();
        PatientInfoActivity earlier = PatientInfoActivityTest.open(shadowOf(history).getNextStartedActivity());
        assertTrue(MainScreen.text(earlier, R.id.tv_patient_detail).contains("检查号：A1201004"));
        assertEquals(1, ((android.view.ViewGroup) earlier.findViewById(R.id.ll_report)).getChildCount());
    }

    @Test
    public void newestStudyFirstAndUndatedLast() {
        // Copied into an ArrayList because putParcelableArrayListExtra takes one; the second bean
        // has no studyTime.
        ArrayList<StudyHistoryBean> beans = new ArrayList<>(JsonUtil.parseList("[{\"studyTime\":\"2025-03-09 08:00:00\"},"
                + "{},{\"studyTime\":\"2025-11-02 17:30:00\"},{\"studyTime\":\"2025-11-02 09:15:00\"}]", StudyHistoryBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyHistoryActivity.class)
                .putParcelableArrayListExtra("study_history_list", beans);
        RecyclerView list = Robolectric.buildActivity(StudyHistoryActivity.class, intent).setup().get()
                .findViewById(R.id.rv_study_history);
        // Entries on the same day sort by time, 17:30 before 09:15, then comes the earlier day,
        // and the bean without a time comes last with empty text.
        assertEquals("2025-11-02 17:30:00", time(list, 0));
        assertEquals("2025-11-02 09:15:00", time(list, 1));
        assertEquals("2025-03-09 08:00:00", time(list, 2));
        assertEquals("", time(list, 3));
    }
}
