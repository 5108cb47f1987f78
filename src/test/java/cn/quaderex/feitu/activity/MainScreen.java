package cn.quaderex.feitu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.model.entity.CheckEntity;
import cn.quaderex.okhttp.HttpClientProvider;
import cn.quaderex.view.timerpicker.wheel.WheelView;
import com.quaderex.feituapp.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen of a signed-in user (the doctor unless told), its filters, and the taps a user makes on them. */
final class MainScreen {
    final MainActivity main;
    private ShadowActivity.IntentForResult opened;

    MainScreen() {
        this("13800000001", "Feitu@2024");
    }

    MainScreen(String mobile, String password) {
        AppTest.signIn(mobile, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Switches to a tab and opens its filter. */
    <T extends Activity> T open(int tab, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.rg_tabs)).getChildAt(tab).performClick();
        main.findViewById(R.id.btn_filter).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        T s = Robolectric.buildActivity(type, opened.intent).setup().get();
        settle();
        return s;
    }

    SearchActivity open(int tab) {
        return open(tab, SearchActivity.class);
    }

    /** Taps 搜索 and hands the result to the main screen; the rows it then lists. */
    List<String> submit(Activity s) {
        click(s, R.id.search_btn);
        assertTrue(s.isFinishing());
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
        shadowOf(main).receiveResult(opened.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        AppTest.await(changed::get);
        adapter.unregisterDataSetObserver(observer);
        return rows();
    }

    /** The rows the main screen lists. */
    List<String> rows() {
        Adapter adapter = ((ListView) main.findViewById(R.id.lv_studies)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(String.valueOf(adapter.getItem(i)));
        return rows;
    }

    /** Runs the main looper until no request is open and its reply has done its work, chained requests too. */
    static void settle() {
        AppTest.await(() -> HttpClientProvider.client.dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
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
        settle();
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
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String slash(LocalDate date) {
        return date.toString().replace('-', '/');
    }

    /** Taps an image type of the grid by its name. */
    static void tick(SearchActivity s, String type) {
        GridView grid = s.findViewById(R.id.grid_view);
        grid.getAdapter().getView(types(s).indexOf(type), null, grid).performClick();
    }

    /** The image types of the grid, in order. */
    static List<String> types(SearchActivity s) {
        GridView grid = s.findViewById(R.id.grid_view);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) types.add(((CheckEntity) grid.getItemAtPosition(i)).getType());
        return types;
    }

    static boolean ticked(SearchActivity s, int position) {
        return ((CheckEntity) ((GridView) s.findViewById(R.id.grid_view)).getItemAtPosition(position)).getSelect();
    }
}
