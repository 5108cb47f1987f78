package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.MainActivity;
import com.quaderex.feituapp.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** How the settings area's tests reach their screens: from the main screen, as a user does. */
public final class Screens {
    private Screens() {
    }

    /** Signs in with the seed's doctor and opens the main screen. */
    public static MainActivity main() {
        AppTest.signIn("13800000001", "Feitu@2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page of studies has arrived, so no reply of the main screen is left in flight.
        AppTest.await(() -> ((ListView) main.findViewById(R.id.lv_studies)).getCount() > 0);
        return main;
    }

    /** Taps the view and opens the screen it starts, which must be of the given type. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return started(from, type);
    }

    /** Opens the screen started last, which must be of the given type. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
    }
}
