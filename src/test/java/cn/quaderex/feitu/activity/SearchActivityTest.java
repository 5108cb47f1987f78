package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.model.entity.CheckEntity;
import cn.quaderex.view.timerpicker.wheel.WheelView;
import com.quaderex.feituapp.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search form from the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer backend;
    private MainActivity main;
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.await(() -> true);
    }

    /** Switches the main screen to a tab and opens its filter. */
    private SearchActivity open(int tab) {
        ((android.view.ViewGroup) main.findViewById(R.id.rg_tabs)).getChildAt(tab).performClick();
        main.findViewById(R.id.btn_filter).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, opened.intent).setup().get();
        AppTest.await(() -> true);
        return s;
    }

    /** Taps 搜索 and hands the result to the main screen; the rows it then lists. */
    private List<String> submit(SearchActivity s) {
        click(s, R.id.search_btn);
        assertTrue(s.isFinishing());
        return rowsAfter(() -> shadowOf(main).receiveResult(opened.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent()));
    }

    private List<String> rowsAfter(Runnable action) {
        ListView list = main.findViewById(R.id.lv_studies);
        Adapter adapter = list.getAdapter();
        AtomicBoolean changed = new AtomicBoolean();
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed.set(true);
            }
        };
        adapter.registerDataSetObserver(observer);
        action.run();
        AppTest.await(changed::get);
        adapter.unregisterDataSetObserver(observer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(String.valueOf(adapter.getItem(i)));
        return rows;
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        AppTest.await(() -> true);
    }

    static <T extends PopupWindow> T popup() {
        @SuppressWarnings("unchecked")
        T p = (T) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p;
    }

    /** Taps a row of the single-choice popup that is showing. */
    static void choose(int position) {
        ListView list = (ListView) popup().getContentView();
        list.performItemClick(null, position, position);
        AppTest.await(() -> true);
    }

    /** Drags a wheel until the given item sits in the middle. */
    static void scroll(WheelView wheel, int item) {
        float rows = (item - wheel.getCurrentItem()) * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 1000 - rows, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 1000 - rows, 0));
    }

    /** Picks a date in the date picker that the field opens. */
    static void pickDate(SearchActivity s, int field, LocalDate date) {
        click(s, field);
        View v = popup().getContentView();
        scroll(v.findViewById(R.id.year), date.getYear() - 1970);
        scroll(v.findViewById(R.id.month), date.getMonthValue() - 1);
        scroll(v.findViewById(R.id.day), date.getDayOfMonth() - 1);
        v.findViewById(R.id.sure).performClick();
    }

    static void tap(ViewGroup rows, int child) {
        rows.getChildAt(child).performClick();
        AppTest.await(() -> true);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String slash(LocalDate date) {
        return date.toString().replace('-', '/');
    }

    /** Taps an image type of the grid by its name. */
    static void tick(SearchActivity s, String type) {
        GridView grid = s.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getCount(); i++) {
            if (type.equals(String.valueOf(((CheckEntity) grid.getItemAtPosition(i)).getType()))) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        throw new AssertionError(type + " not in the grid");
    }

    static int gridSize(SearchActivity s) {
        return ((GridView) s.findViewById(R.id.grid_view)).getCount();
    }

    @Test
    public void patientListSearchListsOnlyTheChosenHospitalDatesAndType() {
        SearchActivity s = open(0);
        assertEquals("飞图市第一人民医院", text(s, R.id.select_hospital));
        click(s, R.id.select_hospital);
        choose(1);
        assertEquals("飞图市中医院", text(s, R.id.select_hospital));
        AppTest.await(() -> gridSize(s) == 4);
        LocalDate today = LocalDate.now();
        pickDate(s, R.id.search_start_time, today.minusDays(7));
        pickDate(s, R.id.search_end_time, today.minusDays(5));
        assertEquals(slash(today.minusDays(7)), text(s, R.id.search_start_time));
        click(s, R.id.search_start_hour_Time);
        View v = popup().getContentView();
        scroll(v.findViewById(R.id.hour_wheel), 9);
        scroll(v.findViewById(R.id.minu_wheel), 1);
        v.findViewById(R.id.sureHour).performClick();
        assertEquals("09:15", text(s, R.id.search_start_hour_Time));
        tick(s, "MR");
        assertEquals(Arrays.asList("张伟  1305001"), submit(s));
        HttpUrl url = backend.lastRequest("studies").getRequestUrl();
        assertEquals("10001305", url.queryParameter("hospitalCode"));
        assertEquals("MR", url.queryParameter("modality"));
        assertEquals(slash(today.minusDays(7)).replace("/", "") + "091500", url.queryParameter("beginDate"));
    }

    @Test
    public void cloudPacsOverSeveralHospitalsRefusesMoreThanThreeDays() {
        SearchActivity s = open(1);
        click(s, R.id.select_hospital);
        ListView sheet = (ListView) popup().getContentView();
        sheet.setItemChecked(0, true);
        sheet.setItemChecked(1, true);
        sheet.getAdapter().getView(2, null, sheet).performClick();
        assertEquals("飞图市第一人民医院,飞图市中医院", text(s, R.id.select_hospital));
        // the types both share (CT, MR, 全选); the first hospital's came with the screen, so only the other is asked for
        AppTest.await(() -> gridSize(s) == 3);
        assertEquals("10001305", backend.lastRequest("hospital/check2").getRequestUrl().queryParameter("hospitalCode"));
        click(s, R.id.select_pacs_status);
        ListView statuses = (ListView) popup().getContentView();
        statuses.setItemChecked(1, true);
        statuses.setItemChecked(2, true);
        statuses.getAdapter().getView(5, null, statuses).performClick();
        assertEquals("已检查,已报告", text(s, R.id.tv_pacs_status));
        pickDate(s, R.id.search_start_time, LocalDate.now().minusDays(3));
        click(s, R.id.search_btn);
        assertEquals("多个医院查询时，时间请选择三天之内", ShadowToast.getTextOfLatestToast());
        assertTrue(!s.isFinishing());
        click(s, R.id.tv_three_day);
        assertEquals(Arrays.asList("张伟  1201001", "刘洋  1305002"), submit(s));
        assertEquals("1,2", backend.lastRequest("rpt/studies").getRequestUrl().queryParameter("status"));
    }

    @Test
    public void imageTypesComeFromTheServerOnceThenFromTheDatabase() {
        SearchActivity s = open(0);
        AppTest.await(() -> gridSize(s) == 5);
        long asked = backend.lastRequest("hospital/check").getSequenceNumber();
        click(s, R.id.bt_close);
        SearchActivity again = open(0);
        assertEquals(5, gridSize(again));
        assertEquals(asked, backend.lastRequest("hospital/check").getSequenceNumber());
    }

    @Test
    public void departmentsAndWardsChosenInTheirDialogsNarrowTheList() {
        SearchActivity s = open(0);
        click(s, R.id.ll_patSection);
        Dialog sections = ShadowDialog.getLatestDialog();
        SearchView query = sections.findViewById(R.id.searchbar_text);
        RecyclerView rows = sections.findViewById(R.id.rvList);
        for (String name : new String[]{"外", "儿"}) {
            query.setQuery(name, true);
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
        assertEquals(Arrays.asList("李娜  1201002", "赵敏  1201005"), submit(s));
    }

    @Test
    public void theConditionIsThereWhenTheScreenOpensAgain() {
        SearchActivity s = open(0);
        ((TextView) s.findViewById(R.id.patient_name)).setText("张");
        click(s, R.id.select_type);
        choose(1); // 门诊
        click(s, R.id.ll_report_status);
        choose(1); // 已报告
        click(s, R.id.tv_a_week);
        AppTest.await(() -> gridSize(s) == 5);
        tick(s, "CT");
        assertEquals(Arrays.asList("张伟  1201001"), submit(s));
        SearchActivity again = open(0);
        assertEquals("张", text(again, R.id.patient_name));
        assertEquals("门诊", text(again, R.id.tv_clinic_type));
        assertEquals("已报告", text(again, R.id.tv_report_status));
        assertEquals(slash(LocalDate.now().minusDays(7)), text(again, R.id.search_start_time));
        assertTrue(((CheckEntity) ((GridView) again.findViewById(R.id.grid_view)).getItemAtPosition(0)).getSelect());
    }

    @Test
    public void resetClearsTheForm() {
        SearchActivity s = open(0);
        ((TextView) s.findViewById(R.id.patient_name)).setText("张");
        click(s, R.id.select_type);
        choose(2);
        click(s, R.id.tv_today);
        AppTest.await(() -> gridSize(s) == 5);
        tick(s, "CT");
        click(s, R.id.ll_patSection);
        Dialog sections = ShadowDialog.getLatestDialog();
        tap(sections.findViewById(R.id.rvList), 1);
        sections.findViewById(R.id.tvSave).performClick();
        click(s, R.id.reset_btn);
        assertEquals("", text(s, R.id.patient_name));
        assertEquals("全部", text(s, R.id.tv_clinic_type));
        assertEquals("", text(s, R.id.search_start_time));
        assertEquals("", text(s, R.id.tv_patSection));
        AppTest.await(() -> gridSize(s) == 5);
        assertTrue(!((CheckEntity) ((GridView) s.findViewById(R.id.grid_view)).getItemAtPosition(0)).getSelect());
        click(s, R.id.ll_patSection);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_hospital_selected).getVisibility());
        assertEquals(6, submit(s).size());
    }
}
