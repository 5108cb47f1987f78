/*
 * Shows the user agreement page in a WebView, with a sure button whose click is handled by
 * AgreeClickListener.
 */
package cn.quaderex.feitu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.quaderex.base.BaseActivity;

import com.quaderex.feituapp.R;

public class UserAgreementActivity extends BaseActivity {

    private WebView webView;
    /**
     * Holds this activity once onCreate has run.
     */
    private Context context;
    private String agreementUrl = "https://app.host.example/statement.html";

    private void bindSureButton(){
        // The listener receives this activity to act on the agreement.
        findViewById(R.id.sure_btn).setOnClickListener(new AgreeClickListener(this));
    }

    private void loadAgreement(){
        webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl(agreementUrl);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_agreement);
        context = this;
        initTitleBar();
        initBackButton();
        // The WebView must be looked up after setContentView, which is why loading follows it.
        loadAgreement();
        bindSureButton();
    }
}
