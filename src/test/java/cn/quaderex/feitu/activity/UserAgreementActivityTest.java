/*
 * Checks two paths to the same statement page, using Robolectric with the test backend started
 * before each case. The agreement screen loads the page in its web view and finishes when its
 * confirm button is tapped. The clickable span in the login screen's agreement text starts an
 * activity whose data is that same address.
 */
package cn.quaderex.feitu.activity;

import static cn.quaderex.feitu.activity.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.quaderex.feitu.AppTest;
import com.quaderex.feituapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    /**
     * Both cases compare against this exact string, so the web view's URL and the login link's
     * intent data must match it character for character.
     */
    private static final String STATEMENT = "https://app.host.example/statement.html";

    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** The agreement page shows the statement; its button closes it. */
    @Test
    public void showsStatementUntilConfirmed() {
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.web_view);
        // Robolectric's shadow web view records the URL handed to loadUrl without fetching
        // anything, so this checks only which address the screen asked for.
        assertEquals(STATEMENT, shadowOf(page).getLastLoadedUrl());
        tap(agreement, R.id.sure_btn);
        assertTrue(agreement.isFinishing());
    }

    /** Below the login form, the link over 《用户协议》 opens the same statement. */
    @Test
    public void loginLinkOpensStatement() {
        TextView text = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.user_agreement);
        Spanned spanned = (Spanned) text.getText();
        // Takes the first clickable span of the whole text, so the test expects the agreement link
        // to be the only clickable span, or at least the first one.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        link.onClick(text);
        // The link starts its activity through the application, so the started intent is read from
        // the application's shadow rather than from an activity's shadow.
        assertEquals(STATEMENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
