/*
 * Drives the hospital-related presenters directly against the test backend while signed in as the
 * seed doctor. Each presenter receives a view proxy from Recorder, which records the arguments of
 * each view call. Replies arrive asynchronously, so rec.await polls until the named view method
 * has been called and then takes its arguments, which means each later call is awaited afresh.
 * Refusals reach the view's error method carrying the server's message. The backend is also
 * queried for the requests it recorded.
 */
package cn.quaderex.feitu.presenter.impl;

import static org.junit.Assert.*;

import android.content.Context;

import cn.quaderex.api.ApiClient;
import cn.quaderex.backend.BackendServer;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.mvp.view.ApartmentView;
import cn.quaderex.feitu.mvp.view.SeriesView;
import cn.quaderex.feitu.presenter.view.AppointmentView;
import cn.quaderex.feitu.presenter.view.SearchListView;
import cn.quaderex.feitu.presenter.view.StatisticsView;
import cn.quaderex.feitu.presenter.view.TemplateView;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.model.entity.Search;
import cn.quaderex.model.entity.TemplateItemBean;
import cn.quaderex.model.response.ApartmentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The doctor's hospitals: favourite categories, statistics, report templates, departments, appointments. */
@RunWith(RobolectricTestRunner.class)
public class HospitalPresentersTest {
    /**
     * JUnit creates a new instance for each test, so no recorded call carries over between tests.
     */
    private final Recorder rec = new Recorder();
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() {
        // Kept so that tests can inspect the requests the server received, such as query strings
        // and form bodies.
        backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    @Test
    public void favouriteCategories() {
        SeriesPresenter presenter = new SeriesPresenter(context, rec.view(SeriesView.class));
        SeriesEntity series = new SeriesEntity();
        series.setHospitalCode("10001201");
        series.setStudyId("1201003");
        presenter.addAttentionClassify(series, 4, "随访病例");
        // A successful add calls back with the same series object and number that were passed in.
        assertArrayEquals(new Object[]{series, 4}, rec.await("onAttentionClassifyAdded"));
        // This name is already among the series' categories, as the list below shows, so the
        // server refuses it as a duplicate.
        presenter.addAttentionClassify(series, 4, "教学病例");
        assertEquals("类别名重复", rec.await("error", 0));
        presenter.loadAttentionClassifies(series, 4);
        StringBuilder names = new StringBuilder();
        // The list is the third argument of the callback, and its names are joined in the order
        // the server returns them.
        for (Object c : (List<?>) rec.await("showAttentionClassifies", 2)) names.append(((AttentionClassifyModel) c).getName());
        // The category just added appears last, after the ones already present.
        assertEquals("教学病例疑难病例随访病例", names.toString());
        presenter.updateSeriesClassify(series, 4, "随访病例", true);
        assertArrayEquals(new Object[]{series, 4, "随访病例", true}, rec.await("onSeriesClassifyUpdated"));
        presenter.updateSeriesClassify(series, 4, "无此类别", true);
        // For a category that does not exist, the view receives this connection-timeout text as
        // the error, not a message specific to categories.
        assertEquals("连接服务器超时，请重新加载", rec.await("error", 0));
    }

    @Test
    public void statisticsOfTheCategoryRule() {
        StatisticsPresenter presenter = new StatisticsPresenter(rec.view(StatisticsView.class));
        presenter.loadPage(20, 1, "", 0, true);
        // The last argument of loadPage comes back as the third argument of the callback; here the
        // list argument is null and only the count text is set.
        assertArrayEquals(new Object[]{null, "共0条检查", true}, rec.await("onSeriesLoaded"));
        presenter.loadPage(20, 1, "", 3, false);
        // Changing the fourth argument from 0 to 3 changes the count from 0 to 6 for the same
        // account.
        assertArrayEquals(new Object[]{null, "共6条检查", false}, rec.await("onSeriesLoaded"));
        AppTest.signIn("13800000002", "Pacs#2024");
        presenter.loadPage(20, 1, "", 0, true);
        // For the second account the result has the opposite shape: an empty list and no count
        // text.
        assertArrayEquals(new Object[]{Collections.emptyList(), null, true}, rec.await("onSeriesLoaded"));
    }

    /** The first page of a cloud search starts anew, whatever end time the last list had. */
    @Test
    public void cloudSearchFirstPageIgnoresTheLastEndTime() {
        // The end time passed here lies far in the past, yet the first page still returns the full
        // count of 6.
        new SearchListPresenter(rec.view(SearchListView.class), context).loadPage(1, 20, "2000-01-01 00:00:00", new Search(), true);
        assertEquals("共6条检查", rec.await("showAttentionList", 1));
    }

    @Test
    public void templatesGroupedByParent() {
        TemplatePresenter presenter = new TemplatePresenter(context, rec.view(TemplateView.class));
        presenter.fetchHospitalTemplates();
        // names() shows each group as its parent key with item names; hospital and custom
        // templates have two levels, while all public templates sit under 0.
        assertEquals("{0=[胸部CT], 10=[肺结节, 肺炎]}", names(rec.await("onHospitalTemplates", 0)));
        presenter.fetchCustomTemplates();
        assertEquals("{0=[我的常用], 20=[肋骨骨折]}", names(rec.await("onCustomTemplates", 0)));
        presenter.fetchPublicTemplates();
        assertEquals("{0=[胸部CT平扫（正常）, 头颅MR平扫（正常）]}", names(rec.await("onPublicTemplates", 0)));
    }

    /** The session ends while the hospital's folders are on their way: their items are refused, and the screen told. */
    @Test
    public void hospitalTemplatesWhenTheSessionEndsBetweenTheirRequests() throws Exception {
        new TemplatePresenter(context, rec.view(TemplateView.class)).fetchHospitalTemplates();
        // Polls for up to 500 × 20 ms = 10 s until the folder request has reached the server, so
        // that the logout falls between the two requests.
        for (int i = 0; i < 500 && backend.lastRequest("tpl/hospitalTemplate/0") == null; i++) Thread.sleep(20);
        // Logs out synchronously on the test thread, through the same API the app uses.
        ApiClient.service.logoutUser(CenterConstant.getToken()).execute();
        // The presenter reports null to the view instead of passing on partial groups.
        assertNull(rec.await("onHospitalTemplates", 0));
        // The follow-up request for the items, with its query string, was still sent, and the
        // now-ended session refused it.
        assertNotNull(backend.lastRequest("tpl/hospitalTemplate?"));
    }

    /**
     * Copies the parent-to-items map into a TreeMap of names, so the printed order depends only on
     * the keys and not on the presenter's map type.
     */
    private static String names(Object groups) {
        Map<Integer, List<String>> names = new TreeMap<>();
        ((Map<?, ?>) groups).forEach((pid, items) -> {
            // A fresh list for each key, before that key's items are added.
            names.put((Integer) pid, new ArrayList<>());
            for (Object item : (List<?>) items) names.get(pid).add(((TemplateItemBean) item).getName());
        });
        return names.toString();
    }

    @Test
    public void departmentsOfOneAndAllHospitals() {
        HospitalApartmentPresenter presenter = new HospitalApartmentPresenter(rec.view(ApartmentView.class));
        presenter.loadApartments("10001305");
        StringBuilder names = new StringBuilder();
        for (Object a : (List<?>) rec.await("showApartments", 0)) names.append(((ApartmentResponse.ResultBean) a).getName());
        assertEquals("骨科内科急诊科", names.toString());
        // A hospital code the doctor may not access yields the server's refusal through error.
        presenter.loadApartments("YXZX");
        assertEquals("无权访问该医院", rec.await("error", 0));
        // This presenter has no view, so the test watches its log tag instead and expects the
        // logged reply to contain that code.
        new ApartmentPresenter().loadApartments();
        AppTest.await(() -> !ShadowLog.getLogsForTag("notifyConfirm").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("notifyConfirm").get(0).msg.contains("N0000"));
        // The token is sent as a query parameter on the department list request.
        assertEquals("/api/apartment/list?token=tk-doctor-0001", backend.lastRequest("apartment/list").getPath());
    }

    @Test
    public void appointment() {
        AppointmentPresenter presenter = new AppointmentPresenter(rec.view(AppointmentView.class));
        // The birth date is passed with a time, but the form sent to the server carries only its
        // date as digits.
        presenter.submitRegistration("赵六", "P2001", "1980-05-06 00:00:00", 1, true, false, 2, "10001201");
        assertEquals("登记成功", rec.await("onRegisterSuccess", 0));
        String form = backend.lastRequest("pat/register").getBody().readUtf8();
        assertTrue(form, form.contains("birthDay=19800506") && form.contains("token=tk-doctor-0001"));
        presenter.submitRegistration("", "P2002", "", 2, false, false, 1, "10001201");
        // An empty name yields this error through the view.
        assertEquals("姓名不能为空", rec.await("error", 0));
    }
}
