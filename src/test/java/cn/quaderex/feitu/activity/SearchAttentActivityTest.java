/*
 * Checks the favourites filter opened from main-screen tab 4. Searching before a hospital is
 * chosen shows an alert and keeps the form open. Choosing a hospital and a category lists one
 * study, and reopening the filter shows both choices kept.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The favourites filter, from the favourites tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchAttentActivityTest {

    @Test
    public void favouritesListTheStudiesOfTheChosenHospitalAndCategory() {
        // Called only for its setup effect; the returned backend is not used.
        AppTest.backend();
        MainScreen screen = new MainScreen();
        SearchAttentActivity s = screen.open(4, SearchAttentActivity.class);
        click(s, R.id.search_btn);
        assertEquals("请选择搜索收藏的医院", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(s.isFinishing());
        click(s, R.id.select_hospital);
        choose(0);
        click(s, R.id.tv_attent_type);
        choose(1);
        assertEquals("疑难病例", text(s, R.id.tv_attent_type));
        assertEquals(Arrays.asList("李娜  1201002"), screen.submit(s));
        SearchAttentActivity again = screen.open(4, SearchAttentActivity.class);
        assertEquals("飞图市第一人民医院", text(again, R.id.select_hospital));
        assertEquals("疑难病例", text(again, R.id.tv_attent_type));
    }
}
