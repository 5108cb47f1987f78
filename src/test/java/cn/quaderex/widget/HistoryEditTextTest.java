/*
 * Exercises HistoryEditText on the conference login screen, with two history rows seeded in the
 * database. Focus opens the list, a row's second child deletes that entry from the list and the
 * table, and clicking a row fills the field and hides the list. The login button is then checked
 * while the permission request is pending and again after its result is delivered by hand.
 */
package cn.quaderex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntityDao;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.videoconference.ConferenceLoginActivity;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryEditTextTest {
    /**
     * The accounts used before open below the focused field, latest first; an entry's cross deletes
     * it from the list and the database, a pick fills the field and closes the list. Its login
     * shows the button's spinner (no taps) while the permissions are asked, and restores it after.
     */
    @Test
    public void historyListsDeletesPicksThenLoginLoads() {
        AppTest.backend();
        EditTextHistoryEntityDao dao = DbManager.getInstance().getDaoSession().getEditTextHistoryEntityDao();
        // The third value sets the order: 8002, stored with 2000, is listed first, so deleting row
        // 0 removes 8002 and leaves 8001.
        dao.insert(new EditTextHistoryEntity(null, "8001", 1000));
        dao.insert(new EditTextHistoryEntity(null, "8002", 2000));
        ConferenceLoginActivity screen = Robolectric.buildActivity(ConferenceLoginActivity.class).setup().get();
        HistoryEditText field = screen.findViewById(R.id.het_login);
        // The field's first child is the text input and its second child is the history list.
        EditText input = (EditText) field.getChildAt(0);
        ListView list = (ListView) field.getChildAt(1);
        assertEquals(View.GONE, list.getVisibility());
        input.requestFocus();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());

        // getView with a null convertView builds row 0 afresh; its second child is the delete
        // cross.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(1).performClick();
        assertEquals(1, list.getCount());
        assertEquals(1, dao.count());
        assertEquals("8001", dao.loadAll().get(0).getContent());

        // After the delete, row 0 holds 8001, so picking it fills the field with that value.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("8001", field.getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        ((EditText) screen.findViewById(R.id.et_login_password)).setText("123456");
        SubmitProgressButton button = screen.findViewById(R.id.spb_login);
        button.performClick();
        // While permissions are pending the button refuses clicks, and child 1 (the spinner)
        // shows.
        assertFalse(button.isClickable());
        assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The permission result is handed to the screen directly; with both granted, the button
        // takes clicks again and child 0 shows in place of child 1.
        screen.onRequestPermissionsResult(4097, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(button.isClickable());
        assertEquals(View.GONE, button.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
    }
}
