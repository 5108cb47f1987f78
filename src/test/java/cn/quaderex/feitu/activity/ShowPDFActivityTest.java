/*
 * Tests ShowPDFActivity's report loading. A report opened from study 1201001's patient info is
 * downloaded into the cache's pdf directory and rendered. A report id the backend does not have
 * ends with a toast and no cached file. The loading view's end state tells the two apart: GONE
 * after success, INVISIBLE after failure.
 */
package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowPDFActivityTest {
    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    @Test
    public void reportIsDownloadedIntoTheCacheAndItsPagesShown() throws Exception {
        PatientInfoActivity info = PatientInfoActivityTest.openStudy("1201001");
        ((ViewGroup) info.findViewById(R.id.ll_report)).getChildAt(0).performClick();
        ShowPDFActivity pdf = Robolectric.buildActivity(ShowPDFActivity.class, shadowOf(info).getNextStartedActivity())
                .setup().get();
        AppTest.await(() -> pdf.loadingView.getVisibility() == View.GONE);
        byte[] file = Files.readAllBytes(new File(pdf.getCacheDir(), "pdf/R1201001.pdf").toPath());
        // ISO-8859-1 maps each byte to one character, so the first four bytes compare exactly with
        // the PDF header.
        assertEquals("%PDF", new String(file, 0, 4, "ISO-8859-1"));
        // The activity's own log under TAG must report one loaded page.
        assertTrue(ShadowLog.getLogsForTag(ShowPDFActivity.TAG).stream().anyMatch(l -> l.msg.equals("loadComplete pages:1")));
    }

    @Test
    public void missingReportShowsTheError() {
        SeriesEntity.ReportSeriesBean report = JsonUtil.fromJson("{\"seriesId\":\"R404\",\"seriesUuid\":\"1.2.404\"}",
                SeriesEntity.ReportSeriesBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPDFActivity.class)
                .putExtra("series report", report).putExtra("hospitalCode", "10001201");
        ShowPDFActivity pdf = Robolectric.buildActivity(ShowPDFActivity.class, intent).setup().get();
        AppTest.await(() -> pdf.loadingView.getVisibility() == View.INVISIBLE);
        assertEquals("报告不存在", ShadowToast.getTextOfLatestToast());
        // list() returns null when the directory is absent, so this also needs the pdf directory
        // to exist and be empty.
        assertTrue(new File(pdf.getCacheDir(), "pdf").list().length == 0);
    }
}
