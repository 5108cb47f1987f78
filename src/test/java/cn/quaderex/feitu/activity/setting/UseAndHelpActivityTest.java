/*
 * Checks that each row on the use-and-help screen, reached from the main screen, opens the in-app
 * web view screen. That screen's title must match the row's label, and it must load the row's
 * page.
 */
package cn.quaderex.feitu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.pacs.WebViewActivity;
import com.quaderex.feituapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseAndHelpActivityTest {

    /**
     * Opens the row's page, then compares the page's title with the row's own text and the web
     * view's last loaded URL with the expected address.
     */
    private static void assertPage(UseAndHelpActivity help, int rowId, String url) {
        WebViewActivity page = Screens.open(help, rowId, WebViewActivity.class);
        // The title is taken from the row's label, so the two views are compared with each other
        // rather than with a literal.
        assertEquals(((TextView) help.findViewById(rowId)).getText().toString(),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void eachRowOpensItsPageInTheApp() {
        AppTest.backend();
        UseAndHelpActivity help = Screens.open(Screens.main(), R.id.btn_use_help, UseAndHelpActivity.class);
        // Both rows go to the same web view screen class, and each row differs only in its title
        // and address.
        assertPage(help, R.id.ll_instructions_image_manipulation, "https://app.host.example/imageManipulation.html");
        assertPage(help, R.id.ll_instructions_software, "https://app.host.example/softwareInstructions.html");
    }
}
