/*
 * Shows a web page inside the app. start puts the address and the title into intent extras.
 * onCreate reads them back to set the title bar and load the page in the layout's WebView.
 */
package cn.quaderex.feitu.activity.pacs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.quaderex.base.BaseActivity;

import com.quaderex.feituapp.R;

/**
 * In-app web page: loads the given URL under the given title.
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    /**
     * onCreate reads both extras under the same keys, so callers pass the URL and the title here,
     * not on a hand-built intent.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initTitleBar();
        initBackButton();
        // The title comes from the extra as given. If the extra is absent, getStringExtra returns
        // null.
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links stay in this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
