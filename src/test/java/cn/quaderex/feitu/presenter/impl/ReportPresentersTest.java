/*
 * Drives the report presenters directly against the test backend while signed in as the seed
 * doctor. View calls are recorded by Recorder and awaited by name. Cases load a report in three
 * ways: by the session, by a token carried in a QR entity, and by a share key fetched through the
 * API. Other cases build report image addresses, submit a cloud report and check both the posted
 * form and the StudyStatusEvent it publishes, submit a report remark, and save and load follow-up
 * visits.
 */
package cn.quaderex.feitu.presenter.impl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import cn.quaderex.api.ApiClient;
import cn.quaderex.backend.BackendServer;
import cn.quaderex.base.AppConfig;
import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.presenter.view.ReportSubmitView;
import cn.quaderex.feitu.presenter.view.ReportUrlView;
import cn.quaderex.feitu.presenter.view.ReportView;
import cn.quaderex.feitu.presenter.view.VisitView;
import cn.quaderex.model.entity.ReportVisiteInfoEntity;
import cn.quaderex.model.entity.SubmitReportBean;
import cn.quaderex.model.response.ReportResponse;
import cn.quaderex.utils.event.StudyStatusEvent;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Reports of a study: the report and its images, report submit and remark, follow-up visits. */
@RunWith(RobolectricTestRunner.class)
public class ReportPresentersTest {
    private final Recorder rec = new Recorder();
    private BackendServer backend;
    /**
     * The last status event received while this instance was registered.
     */
    private StudyStatusEvent event;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    /**
     * Receives events only between register and unregister in the cloud report case, so at most
     * that window's events land here.
     */
    @Subscribe
    public void onStatus(StudyStatusEvent e) {
        event = e;
    }

    @Test
    public void reportAndPageImages() throws Exception {
        ReportPresenter presenter = new ReportPresenter(rec.view(ReportView.class), null);
        // With no QR entity, the signed-in session is enough to read this hospital's report.
        presenter.loadReport(null, "10001201", "R1201001");
        assertEquals("右肺上叶小结节，建议三个月后复查。", report().getConclusion());
        // This entity carries only a token, and it opens a report of a second hospital.
        presenter.loadReport(new QrCodeEntity(null, null, "tk-doctor-0001", null), "10001305", "R1305001");
        assertEquals("右膝关节内侧半月板后角见线样高信号。", report().getFindings());
        assertNotNull(backend.lastRequest("pat/report/R1305001"));
        // Requests a share key for another study directly, as a user would receive one from a
        // sharing doctor.
        String key = Recorder.result(ApiClient.service.shareStudy("10001201", "1.2.156.1201.2", "", 0, false, false, 0, 0,
                "V4.0", "tk-doctor-0001")).get("shareKey").getAsString();
        // This entity carries only the share key, which the request must send as its shareKey
        // parameter.
        presenter.loadReport(new QrCodeEntity(null, key, null, null), "10001201", "R1201002");
        assertEquals("腰椎MR平扫未见明显异常。", report().getConclusion());
        assertEquals(key, backend.lastRequest("pat/report/R1201002").getRequestUrl().queryParameter("shareKey"));
        presenter.loadReportUrl("rpt-1201001.png", 2);
        // The image address is the base URL, then "files/", then the file name, and the second
        // argument is passed back unchanged.
        assertArrayEquals(new Object[]{AppConfig.baseUrl + "files/rpt-1201001.png", 2}, rec.await("showReportImage"));
        new ReportUrlPresenter(rec.view(ReportUrlView.class)).loadReportUrl("rpt-1201002.png");
        assertEquals(AppConfig.baseUrl + "files/rpt-1201002.png", rec.await("showReportUrl", 0));
    }

    private ReportResponse.ReportEntity report() {
        return (ReportResponse.ReportEntity) rec.await("showReport", 0);
    }

    @Test
    public void cloudReportImageAndSubmit() {
        CloudReportPresenter presenter = new CloudReportPresenter(rec.view(ReportView.class));
        presenter.loadReport("1.2.156.1201.2", 7);
        // The cloud presenter builds the same kind of address from the image prefix instead of the
        // base URL.
        assertArrayEquals(new Object[]{AppConfig.IMAGE_URL_PREFIX + "files/rpt-1201002.png", 7}, rec.await("showReportImage"));
        EventBus.getDefault().register(this);
        // The finally block unregisters this instance even when an await fails, so a later test's
        // events do not reach a stale subscriber.
        try {
            SubmitReportBean draft = new SubmitReportBean();
            draft.setHospitalCode("10001201");
            draft.setStudyId("1201003");
            draft.setStatus("2");
            draft.setFindings("右侧第三肋骨骨质不连续。");
            draft.setConclusion("右侧第三肋骨骨折。");
            presenter.commitReport(draft, 1, 0);
            assertEquals(0, rec.await("onSubmitSuccess", 0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event carries the draft's study id, with the status string "2" turned into the
        // integer 2.
        assertEquals("1201003", event.studyId);
        assertEquals(2, event.status);
        // The body is a URL-encoded form, so it is decoded before the Chinese text is searched.
        String form = URLDecoder.decode(backend.lastRequest("rpt/V2/report/save").getBody().readUtf8(), UTF_8);
        assertTrue(form, form.contains("token=tk-doctor-0001") && form.contains("version=v4.0") && form.contains("status=2")
                && form.contains("findings=右侧第三肋骨骨质不连续。") && form.contains("conclusion=右侧第三肋骨骨折。"));
    }

    @Test
    public void reportRemarkSubmit() {
        ReportSubmitPresenter presenter = new ReportSubmitPresenter(rec.view(ReportSubmitView.class));
        presenter.submitReport("10001201", "1201001", "1.2.156.1201.1", "R1201001", "20240101", "CT", "请临床复查");
        assertEquals("提交成功", rec.await("onReportSubmitted", 0));
        // The same call for a study without a report yields the server's refusal through error.
        presenter.submitReport("10001201", "1201003", "1.2.156.1201.3", "R1201003", "20240101", "DR", "无报告");
        assertEquals("报告不存在", rec.await("error", 0));
    }

    @Test
    public void followUpVisits() {
        VisitPresenter presenter = new VisitPresenter(rec.view(VisitView.class));
        presenter.submitVisit("10001201", "1201002", "1.2.156.1201.2", "1.2.156.1201.2.9", "20240101", "MR", "半年后复查");
        // Saving a visit produces no view call here, so the test waits for the logged reply that
        // contains visit id 2.
        AppTest.await(() -> ShadowLog.getLogsForTag("excute------------").stream().anyMatch(l -> l.msg.contains("\"visitsId\":\"2\"")));
        presenter.loadVisit("10001201", "1201002", "1.2.156.1201.2", "1.2.156.1201.2.9");
        ReportVisiteInfoEntity info = (ReportVisiteInfoEntity) rec.await("showVisitInfo", 0);
        // The visit just saved is returned first, with its remark, and the status now reads 1.
        assertEquals(1, info.getVisitsStatus());
        assertEquals("半年后复查", info.getVisits().get(0).getVisitsRemark());
        // Loading the follow-up report is checked only through the request it sends, by waiting
        // for the server to record it and then reading its query parameters.
        presenter.loadReport("1.2.156.1201.2", "1.2.156.1201.2.9", "1.2.156.1201.2.9", "MR", "10001201");
        AppTest.await(() -> backend.lastRequest("rpt/fuv/report") != null);
        RecordedRequest report = backend.lastRequest("rpt/fuv/report");
        assertEquals("MR", report.getRequestUrl().queryParameter("modality"));
        assertEquals("10001201", report.getRequestUrl().queryParameter("hospitalCode"));
    }
}
