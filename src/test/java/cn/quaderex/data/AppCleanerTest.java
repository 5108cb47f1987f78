/*
 * Checks that a sign-in clears saved search state. It stores a search under a key and a hospital
 * code, confirms the code reads back, then signs in as another account.
 */
package cn.quaderex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.model.entity.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCleanerTest {
    /** A sign-in forgets the search conditions and the favourites' hospital of the user before. */
    @Test
    public void signInForgetsSearchSettings() {
        AppTest.backend();
        Search search = new Search();
        search.setPatName("张三");
        AppCleaner.saveSearch(search, "patient_list_search");
        AppCleaner.saveSearchHospitalCode("10001201");
        assertEquals("10001201", AppCleaner.getSearchHospitalCode());

        AppTest.signIn("13800000002", "Pacs#2024");
        // getSearch still returns an object after the sign-in, only with the saved patient name
        // gone.
        assertNull(AppCleaner.getSearch("patient_list_search").getPatName());
        assertEquals("", AppCleaner.getSearchHospitalCode());
    }
}
