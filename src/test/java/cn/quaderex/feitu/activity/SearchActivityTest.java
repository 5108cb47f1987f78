/*
 * Exercises SearchActivity in the modes MainScreen.open picks by index: 0 searches the patient
 * list of one hospital or area hospital, 1 the cloud PACS over several hospitals, and 2 and 3 the
 * sent and received diagnoses with their status. Each test works the form through MainScreen's
 * helpers, choosing popup rows, scrolling wheels and ticking image types. submit then returns the
 * listed rows as name and study number, and the test checks the query the backend recorded.
 * Reopening a mode checks that its conditions were kept, and request sequence numbers show the
 * image types are not fetched twice.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.time.LocalDate;
import java.util.Arrays;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search form in its modes, from the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer backend;
    /**
     * Each test gets a fresh MainScreen for the default user; the last test replaces it with one
     * signed in as a user without an own hospital.
     */
    private MainScreen screen;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        screen = new MainScreen();
    }

    @Test
    public void patientListSearchListsOnlyTheChosenHospitalDatesAndType() {
        SearchActivity s = screen.open(0);
        assertEquals("飞图市第一人民医院", text(s, R.id.select_hospital));
        click(s, R.id.select_hospital);
        choose(1);
        assertEquals("飞图市中医院", text(s, R.id.select_hospital));
        // The second hospital's image types arrive asynchronously, so the test waits for its four
        // entries before going on.
        AppTest.await(() -> types(s).size() == 4);
        LocalDate today = LocalDate.now();
        pickDate(s, R.id.search_start_time, today.minusDays(7));
        pickDate(s, R.id.search_end_time, today.minusDays(5));
        assertEquals(slash(today.minusDays(7)), text(s, R.id.search_start_time));
        click(s, R.id.search_start_hour_Time);
        View v = popup().getContentView();
        // scroll selects a wheel position: hour position 9 reads 09 and minute position 1 reads
        // 15, giving the 09:15 asserted below.
        scroll(v.findViewById(R.id.hour_wheel), 9);
        scroll(v.findViewById(R.id.minu_wheel), 1);
        v.findViewById(R.id.sureHour).performClick();
        assertEquals("09:15", text(s, R.id.search_start_hour_Time));
        tick(s, "MR");
        assertEquals(Arrays.asList("张伟  1305001"), screen.submit(s));
        HttpUrl url = backend.lastRequest("studies").getRequestUrl();
        assertEquals("10001305", url.queryParameter("hospitalCode"));
        assertEquals("MR", url.queryParameter("modality"));
        // beginDate is the start date without slashes followed by the start time as HHmmss, so the
        // 09:15 picked above adds 091500 after the date digits.
        assertEquals(slash(today.minusDays(7)).replace("/", "") + "091500", url.queryParameter("beginDate"));
    }

    @Test
    public void cloudPacsOverSeveralHospitalsRefusesMoreThanThreeDays() {
        SearchActivity s = screen.open(1);
        click(s, R.id.select_hospital);
        ListView sheet = (ListView) popup().getContentView();
        // Two hospitals are checked in the sheet, then the view at adapter position 2, after the
        // two hospital rows, is clicked to apply them; the field then lists both names joined by a
        // comma.
        sheet.setItemChecked(0, true);
        sheet.setItemChecked(1, true);
        sheet.getAdapter().getView(2, null, sheet).performClick();
        assertEquals("飞图市第一人民医院,飞图市中医院", text(s, R.id.select_hospital));
        // the types both share (CT, MR, 全选); the first hospital's came with the screen, so only the other is asked for
        AppTest.await(() -> types(s).size() == 3);
        assertEquals(Arrays.asList("CT", "MR", "全选"), types(s));
        assertEquals("10001305", backend.lastRequest("hospital/check2").getRequestUrl().queryParameter("hospitalCode"));
        click(s, R.id.select_pacs_status);
        ListView statuses = (ListView) popup().getContentView();
        statuses.setItemChecked(1, true);
        statuses.setItemChecked(2, true);
        // Positions 1 and 2 are checked and the view at position 5 applies them; the same pair is
        // sent as status 1,2 below.
        statuses.getAdapter().getView(5, null, statuses).performClick();
        assertEquals("已检查,已报告", text(s, R.id.tv_pacs_status));
        // A start three days back is already too long for several hospitals: the search is refused
        // by toast and the form stays open until tv_three_day resets the range.
        pickDate(s, R.id.search_start_time, LocalDate.now().minusDays(3));
        click(s, R.id.search_btn);
        assertEquals("多个医院查询时，时间请选择三天之内", ShadowToast.getTextOfLatestToast());
        assertTrue(!s.isFinishing());
        click(s, R.id.tv_three_day);
        GridView tags = s.findViewById(R.id.report_property_view);
        tags.getAdapter().getView(2, null, tags).performClick(); // 需随访
        assertEquals(Arrays.asList("张伟  1201001"), screen.submit(s));
        HttpUrl url = backend.lastRequest("rpt/studies").getRequestUrl();
        assertEquals("1,2", url.queryParameter("status"));
        // The tag clicked at grid position 2 is sent as visitsStatus 1.
        assertEquals("1", url.queryParameter("visitsStatus"));
        // Reopening mode 1 shows the hospitals and statuses of the last search, so they are kept
        // between openings.
        SearchActivity again = screen.open(1);
        assertEquals("飞图市第一人民医院,飞图市中医院", text(again, R.id.select_hospital));
        assertEquals("已检查,已报告", text(again, R.id.tv_pacs_status));
    }

    @Test
    public void imageTypesComeFromTheServerOnceThenFromTheDatabase() {
        SearchActivity s = screen.open(0);
        AppTest.await(() -> types(s).size() == 5);
        // The sequence number of the first hospital/check request is kept. Finding it unchanged
        // after the reopen means the second opening sent no new request, yet it shows the five
        // types at once and six departments.
        long asked = backend.lastRequest("hospital/check").getSequenceNumber();
        click(s, R.id.bt_close);
        SearchActivity again = screen.open(0);
        assertEquals(5, types(again).size());
        click(again, R.id.ll_patSection); // the departments too
        assertEquals(6, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvList)).getChildCount());
        assertEquals(asked, backend.lastRequest("hospital/check").getSequenceNumber());
    }

    @Test
    public void departmentsAndWardsChosenInTheirDialogsNarrowTheList() {
        SearchActivity s = screen.open(0);
        click(s, R.id.ll_patSection);
        Dialog sections = ShadowDialog.getLatestDialog();
        SearchView query = sections.findViewById(R.id.searchbar_text);
        RecyclerView rows = sections.findViewById(R.id.rvList);
        // Each name filters the department list; settle lets the filter apply before row 1 of the
        // filtered rows is tapped and its selected marker checked.
        for (String name : new String[]{"外", "儿"}) {
            query.setQuery(name, true);
            settle();
            tap(rows, 1);
            assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_hospital_selected).getVisibility());
        }
        sections.findViewById(R.id.tvSave).performClick();
        assertEquals("外科,儿科", text(s, R.id.tv_patSection));
        click(s, R.id.ll_authWards);
        Dialog wards = ShadowDialog.getLatestDialog();
        rows = wards.findViewById(R.id.rvList);
        tap((ViewGroup) rows.getChildAt(0), 0); // 全选
        tap(rows, 3); // 三病区 off again
        wards.findViewById(R.id.tvSave).performClick();
        assertEquals("一病区,二病区", text(s, R.id.tv_authWards));
        // With both departments and the two remaining wards, two patients are listed.
        assertEquals(Arrays.asList("李娜  1201002", "赵敏  1201005"), screen.submit(s));
    }

    @Test
    public void theConditionIsThereWhenTheScreenOpensAgain() {
        // Name, visit type, report status, week range and the CT tick are set, and the reopened
        // form must show each of them.
        SearchActivity s = screen.open(0);
        ((TextView) s.findViewById(R.id.patient_name)).setText("张");
        click(s, R.id.select_type);
        choose(1); // 门诊
        click(s, R.id.ll_report_status);
        choose(1); // 已报告
        click(s, R.id.tv_a_week);
        AppTest.await(() -> types(s).size() == 5);
        tick(s, "CT");
        assertEquals(Arrays.asList("张伟  1201001"), screen.submit(s));
        SearchActivity again = screen.open(0);
        assertEquals("张", text(again, R.id.patient_name));
        assertEquals("门诊", text(again, R.id.tv_clinic_type));
        assertEquals("已报告", text(again, R.id.tv_report_status));
        assertEquals(slash(LocalDate.now().minusDays(7)), text(again, R.id.search_start_time));
        // CT is the type at position 0 of the list.
        assertTrue(ticked(again, 0));
    }

    @Test
    public void resetClearsTheForm() {
        SearchActivity s = screen.open(0);
        ((TextView) s.findViewById(R.id.patient_name)).setText("张");
        click(s, R.id.ll_report_status);
        choose(2);
        click(s, R.id.tv_today);
        AppTest.await(() -> types(s).size() == 5);
        tick(s, "CT");
        click(s, R.id.ll_patSection);
        Dialog sections = ShadowDialog.getLatestDialog();
        tap(sections.findViewById(R.id.rvList), 1);
        sections.findViewById(R.id.tvSave).performClick();
        // Reset clears the text fields and ticks, returns the report status to its first entry and
        // clears the department selection, so an unrestricted search lists six rows.
        click(s, R.id.reset_btn);
        assertEquals("", text(s, R.id.patient_name));
        assertEquals("全部", text(s, R.id.tv_report_status));
        click(s, R.id.ll_report_status);
        assertEquals(0, ((ListView) popup().getContentView()).getCheckedItemPosition());
        // The status popup, opened only to read its checked row, is dismissed so it does not cover
        // the next clicks.
        popup().dismiss();
        assertEquals("", text(s, R.id.search_start_time));
        assertEquals("", text(s, R.id.tv_patSection));
        AppTest.await(() -> types(s).size() == 5);
        assertTrue(!ticked(s, 0));
        click(s, R.id.ll_patSection);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        // A deselected row hides its marker as INVISIBLE, not GONE, so the row keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_hospital_selected).getVisibility());
        assertEquals(6, screen.submit(s).size());
    }

    @Test
    public void anAreaHospitalChosenInItsDialogIsSearched() {
        SearchActivity s = screen.open(0);
        click(s, R.id.ll_select_area_parent);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        tap(rows, 0); // 浙江省杭州市
        tap(rows, 1);
        // Picking an area hospital fills tv_select_area and empties the hospital field. Its
        // request carries the same 10001305 code sent when that hospital is chosen from the
        // hospital list in the first test.
        assertEquals("飞图市中医院", text(s, R.id.tv_select_area));
        assertEquals("", text(s, R.id.select_hospital));
        AppTest.await(() -> types(s).size() == 17); // an area hospital offers every type
        click(s, R.id.tv_a_week);
        assertEquals(Arrays.asList("刘洋  1305002", "孙丽  1305003", "张伟  1305001"), screen.submit(s));
        assertEquals("10001305", backend.lastRequest("studies").getRequestUrl().queryParameter("hospitalCode"));
    }

    @Test
    public void diagnosisSearchesKeepTheirStatusAndHospital() {
        SearchActivity sent = screen.open(2);
        // Mode 2 hides the hospital picker and starts with the fixed diagnosis types, and its
        // status is kept when reopened. Mode 3 titles the hospital field differently and keeps its
        // own hospital and status.
        assertEquals(View.GONE, sent.findViewById(R.id.ll_select_hospital_parent).getVisibility());
        assertEquals(11, types(sent).size()); // the fixed diagnosis types, all ticked
        click(sent, R.id.ll_select_diagnosis_status);
        choose(2);
        assertEquals(0, screen.submit(sent).size());
        assertEquals("已接收", text(screen.open(2), R.id.tv_diagnosis_status));
        SearchActivity received = screen.open(3);
        assertEquals("申请医院", text(received, R.id.tv_hospital_title));
        click(received, R.id.select_hospital);
        choose(1);
        click(received, R.id.ll_select_diagnosis_status);
        choose(1);
        screen.submit(received);
        received = screen.open(3);
        assertEquals("飞图市中医院", text(received, R.id.select_hospital));
        assertEquals("已完成", text(received, R.id.tv_diagnosis_status));
    }

    /** The 全选 row of the ward dialog follows the rows, also for wards chosen on an earlier visit. */
    @Test
    public void wardSelectAllFollowsTheRows() {
        SearchActivity s = screen.open(0);
        click(s, R.id.ll_authWards);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        // Ticking rows 1 to 3 turns on the select-all marker in row 0. After saving and searching,
        // the reopened dialog still shows it, and unticking it clears the saved wards.
        for (int i = 1; i <= 3; i++) tap(rows, i);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_hospital_selected).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        screen.submit(s);
        s = screen.open(0);
        click(s, R.id.ll_authWards);
        Dialog wards = ShadowDialog.getLatestDialog();
        rows = wards.findViewById(R.id.rvList);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_hospital_selected).getVisibility());
        tap((ViewGroup) rows.getChildAt(0), 0);
        wards.findViewById(R.id.tvSave).performClick();
        assertEquals("", text(s, R.id.tv_authWards));
    }

    @Test
    public void dateWheelsKeepTheDayInsideTheMonth() {
        SearchActivity s = screen.open(0);
        // Wheels select by position: month position 1 is February and year position 53 is 2023,
        // counted from 1970. The 31st is clamped to the last day of February: the 29th in the leap
        // year picked first, the 28th once the year moves to one that is not.
        pickDate(s, R.id.search_start_time, LocalDate.of(2024, 1, 31));
        click(s, R.id.search_start_time);
        View picker = popup().getContentView();
        scroll(picker.findViewById(R.id.month), 1);
        picker.findViewById(R.id.sure).performClick();
        assertEquals("2024/02/29", text(s, R.id.search_start_time));
        click(s, R.id.search_start_time);
        picker = popup().getContentView();
        scroll(picker.findViewById(R.id.year), 2023 - 1970);
        picker.findViewById(R.id.sure).performClick();
        assertEquals("2023/02/28", text(s, R.id.search_start_time));
    }

    /** Date and hour are swapped together: today 00:00 back to three days ago 23:59. */
    @Test
    public void aStartAfterTheEndIsSwapped() {
        SearchActivity s = screen.open(0);
        LocalDate today = LocalDate.now();
        pickDate(s, R.id.search_start_time, today);
        pickDate(s, R.id.search_end_time, today.minusDays(3));
        // Only the two studies inside the swapped range come back.
        assertEquals(Arrays.asList("李娜  1201002", "王强  1201003"), screen.submit(s));
    }

    @Test
    public void imageTypeSelectAllFollowsTheTypes() {
        SearchActivity s = screen.open(0);
        AppTest.await(() -> types(s).size() == 5);
        for (String type : new String[]{"CT", "MR", "DR", "US"}) tick(s, type);
        // Ticking all four types also ticks select-all at position 4; ticking select-all then
        // clears every tick.
        assertTrue(ticked(s, 4));
        tick(s, "全选");
        for (int i = 0; i < 5; i++) assertTrue(!ticked(s, i));
    }

    /** Without an own hospital (no real-name authentication) the image center is searched from today on. */
    @Test
    public void aUserWithoutOwnHospitalSearchesTheImageCenterOfToday() {
        screen = new MainScreen("13800000003", "Newbie123");
        SearchActivity s = screen.open(0);
        assertEquals("影像中心", text(s, R.id.select_hospital));
        click(s, R.id.tv_a_week);
        assertEquals(Arrays.asList("吴芳  9002", "周杰  9001"), screen.submit(s));
        HttpUrl url = backend.lastRequest("studies").getRequestUrl();
        // Without an own hospital the image center code YXZX is sent, and beginDate stays at today
        // with 000000 even after the week shortcut.
        assertEquals("YXZX", url.queryParameter("hospitalCode"));
        assertEquals(slash(LocalDate.now()).replace("/", "") + "000000", url.queryParameter("beginDate"));
    }
}
