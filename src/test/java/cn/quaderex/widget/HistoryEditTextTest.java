package cn.quaderex.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
     * The accounts used before open below the focused field, latest first; a pick fills the field
     * and closes the list, an entry's cross deletes it from the list and the database.
     */
    @Test
    public void historyListsPicksAndDeletes() {
        AppTest.backend();
        EditTextHistoryEntityDao dao = DbManager.getInstance().getDaoSession().getEditTextHistoryEntityDao();
        dao.insert(new EditTextHistoryEntity(null, "8001", 1000));
        dao.insert(new EditTextHistoryEntity(null, "8002", 2000));
        Activity screen = Robolectric.buildActivity(ConferenceLoginActivity.class).setup().get();
        HistoryEditText field = screen.findViewById(R.id.het_login);
        EditText input = (EditText) field.getChildAt(0);
        ListView list = (ListView) field.getChildAt(1);
        assertEquals(View.GONE, list.getVisibility());
        input.requestFocus();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());

        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(1).performClick();
        assertEquals(1, list.getCount());
        assertEquals("8001", dao.loadAll().get(0).getContent());
        assertEquals(1, dao.count());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("8001", field.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
