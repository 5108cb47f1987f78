/*
 * Tests the patient info screen opened from a study row on the main list for the seeded doctor
 * account. The tests cover the server's details and reports, the share dialog's link and copy, and
 * the upload, listing, deletion and full-screen view of additional images. openStudy finds the row
 * by study id and taps it, and open waits until the reports area has content or shows none. open
 * then settles all outstanding requests, so no reply from this screen lands in another test. Other
 * test classes reuse open for intents they obtain themselves.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.view.FullScreenImageDialog;
import com.quaderex.feituapp.R;

import java.io.ByteArrayInputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {
    /**
     * Records requests so tests can read the uploads and saves that the app sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTest.backend();
        // Every test acts as the doctor, whose main list holds the studies opened below.
        AppTest.signIn("13800000001", "Feitu@2024");
    }

    /** Taps the main list's row of this study and opens the patient info it starts, its report list in. */
    static PatientInfoActivity openStudy(String studyId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lv_studies);
        // The list starts empty until the server's reply arrives, so the search below waits for at
        // least one row.
        AppTest.await(() -> list.getCount() > 0);
        int row = 0;
        // Walks the rows until one ends with the study id; the study must be listed, or the walk
        // runs past the last row.
        while (!list.getItemAtPosition(row).toString().endsWith(studyId)) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        // Builds the activity the row tap started, with its intent.
        return open(shadowOf(main).getNextStartedActivity());
    }

    static PatientInfoActivity open(Intent intent) {
        PatientInfoActivity info = Robolectric.buildActivity(PatientInfoActivity.class, intent).setup().get();
        ViewGroup reports = info.findViewById(R.id.ll_report);
        // Either the report rows have been added or the no-report view is shown; until then the
        // details request has not been answered.
        AppTest.await(() -> reports.getChildCount() > 0 || info.findViewById(R.id.tv_no_report).isShown());
        // the details' own requests (form and its image, earlier studies) end here, not in the next test
        MainScreen.settle();
        return info;
    }

    /**
     * Waits for at least one addition and returns the count, so a freshly opened screen is not
     * read as empty.
     */
    private static int additions(PatientInfoActivity info) {
        RecyclerView list = info.findViewById(R.id.rv_addition);
        AppTest.await(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void studyRowOpensTheServersDetails() {
        PatientInfoActivity info = openStudy("1201001");
        // The history button appears only after the details have loaded.
        AppTest.await(() -> info.findViewById(R.id.bt_history).isShown());
        assertTrue(text(info, R.id.tv_patient_detail).contains("检查号：A1201001\n检查类型：CT"));
        assertEquals("临床诊断：右肺结节待查\n病史：吸烟史三十年\n症状描述：咳嗽两周", text(info, R.id.tv_application_form));
        // The seeded study has exactly one report.
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.ll_report)).getChildCount());
    }

    /** Taps 分享 and waits for the dialog's link: the dialog shows share_loading until the server's link replaces it. */
    private static Dialog openShare(PatientInfoActivity info) {
        info.findViewById(R.id.bt_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView link = dialog.findViewById(R.id.tv_share_link);
        AppTest.await(() -> !link.getText().toString().equals(info.getString(R.string.share_loading)));
        return dialog;
    }

    @Test
    public void shareCopiesTheStudysLinkOnceAWayIsChosen() {
        PatientInfoActivity info = openStudy("1201001");
        Dialog dialog = openShare(info);
        TextView link = dialog.findViewById(R.id.tv_share_link);
        // The link comes from the local backend, on whatever port it was given.
        assertTrue(link.getText().toString().matches("http://127\\.0\\.0\\.1:\\d+/share/sk\\w+"));
        dialog.findViewById(R.id.bt_share_confirm).performClick();
        // Confirming with no way chosen keeps the dialog open and asks for a choice.
        assertEquals("请选择分享方式", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rb_share_link).performClick();
        dialog.findViewById(R.id.bt_share_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // Choosing the link option copies the exact link text to the clipboard.
        assertEquals(link.getText(), clipboard.getPrimaryClip().getItemAt(0).getText());
        assertFalse(dialog.isShowing());

        // the next dialog starts with no way chosen, whatever the last one shared with
        ShadowToast.reset();
        Dialog again = openShare(info);
        // -1 is RadioGroup's value when no button is checked.
        assertEquals(-1, ((RadioGroup) again.findViewById(R.id.rg_share_type)).getCheckedRadioButtonId());
        again.findViewById(R.id.bt_share_confirm).performClick();
        assertEquals("请选择分享方式", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
    }

    @Test
    public void additionIsUploadedListedAndDeleted() {
        PatientInfoActivity info = openStudy("1201001");
        assertEquals(1, additions(info));
        info.findViewById(R.id.bt_add_addition).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        // Any content URI works, because the resolver below is told which bytes to return for it.
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(image, new ByteArrayInputStream("JFIF-7".getBytes()));
        // Returns the picked image as the picker's result, which triggers the upload and then the
        // save.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        AppTest.await(() -> backend.lastRequest("studies/addition/save") != null);
        // The uploaded body carries the registered bytes, which shows the app read the picked
        // image.
        assertTrue(backend.lastRequest("studies/addition/uploadImage").getBody().readUtf8().contains("JFIF-7"));
        // Opening a new screen with the same intent reloads from the server, so the count reflects
        // what was saved.
        assertEquals(2, additions(open(info.getIntent())));

        RecyclerView list = info.findViewById(R.id.rv_addition);
        // Entering edit mode shows the delete icons.
        info.findViewById(R.id.bt_edit_addition).performClick();
        AppTest.await(() -> list.getChildAt(0).findViewById(R.id.ivDelete).isShown());
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // Captured before edit mode is left, so the wait below detects the newer save.
        RecordedRequest upload = backend.lastRequest("studies/addition/save");
        info.findViewById(R.id.bt_edit_addition).performClick();
        // Leaving edit mode sends the save; the request object changes once it arrives.
        AppTest.await(() -> backend.lastRequest("studies/addition/save") != upload);
        assertEquals(1, additions(open(info.getIntent())));
        // The deleted row was the seeded addition, so its id must be gone from the saved list.
        assertFalse(backend.lastRequest("studies/addition/save").getBody().readUtf8().contains("add-seed-1"));
    }

    @Test
    public void additionOpensFullScreen() {
        PatientInfoActivity info = openStudy("1201001");
        additions(info);
        RecyclerView list = info.findViewById(R.id.rv_addition);
        // Tapping an addition opens it in a full-screen dialog.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullScreenImageDialog && dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.pvLargeImage);
        // The image loads asynchronously, so the test waits until the view has a drawable.
        AppTest.await(() -> image.getDrawable() != null);
    }
}
