package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs 我的申请 and 我的接收: the seeded diagnosis applications, narrowed by their conditions. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTabsTest {
    private MainScreen screen;

    @Before
    public void setUp() {
        AppTest.backend();
        screen = new MainScreen();
    }

    @Test
    public void sentTabListsWhatTheOwnHospitalSent() {
        assertEquals(Arrays.asList("张伟  1201001", "李娜  1201002", "陈刚  1201006"), tab(2));
        SearchActivity s = screen.open(2);
        click(s, R.id.ll_select_diagnosis_status);
        choose(1); // 待接收
        tick(s, "全选");
        tick(s, "CT");
        assertEquals(Arrays.asList("张伟  1201001"), screen.submit(s));
    }

    @Test
    public void receivedTabListsWhatTheOwnHospitalReceived() {
        assertEquals(Arrays.asList("吴芳  9002", "刘洋  1305002", "孙丽  1305003"), tab(3));
        SearchActivity s = screen.open(3);
        click(s, R.id.ll_select_diagnosis_status);
        choose(2); // 待诊断
        tick(s, "全选");
        tick(s, "CT");
        assertEquals(Arrays.asList("刘洋  1305002"), screen.submit(s));
        s = screen.open(3);
        click(s, R.id.reset_btn);
        click(s, R.id.select_hospital);
        choose(2); // 飞图影像中心, which sends to the own 飞图市第一人民医院
        assertEquals(Arrays.asList("吴芳  9002"), screen.submit(s));
        // a received study of another hospital opens as on the other tabs
        shadowOf((ListView) screen.main.findViewById(R.id.lv_studies)).performItemClick(0);
        PatientInfoActivity info = PatientInfoActivityTest.open(shadowOf(screen.main).getNextStartedActivity());
        assertTrue(text(info, R.id.tv_patient_detail).contains("检查号：C9002"));
    }

    /** Switches to a tab; the rows it then lists. */
    private List<String> tab(int index) {
        ((ViewGroup) screen.main.findViewById(R.id.rg_tabs)).getChildAt(index).performClick();
        settle();
        return screen.rows();
    }
}
