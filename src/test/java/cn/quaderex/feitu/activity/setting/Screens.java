package cn.quaderex.feitu.activity.setting;

import android.app.Activity;
import android.widget.ListView;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginSteps;
import cn.quaderex.feitu.activity.MainActivity;
import com.quaderex.feituapp.R;

import org.robolectric.Robolectric;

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
        return LoginSteps.open(type);
    }
}
