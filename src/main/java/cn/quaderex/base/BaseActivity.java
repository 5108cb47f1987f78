package cn.quaderex.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.quaderex.common2.util.AppManager;
import cn.quaderex.view.BaseView;
import cn.quaderex.widget.LoadingDialog;

import com.quaderex.feituapp.R;

/**
 * Base of the app's screens: registers with AppManager, fills the title bar
 * (layout_title_bar: iv_back, tv_title, right_btn), shows toasts, errors and a loading dialog.
 */
public class BaseActivity extends FragmentActivity implements BaseView {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Gives the status bar the colour of the title bar. */
    public void initStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.title_bar_bg));
    }

    public void initStatusBarColor() {
        initStatusBar();
    }

    /** Shows the activity's label in the title bar. */
    public void initTitleBar() {
        setTitleText(String.valueOf(getTitle()));
    }

    public void initToolbar() {
        initTitleBar();
    }

    /** The back arrow closes the screen. */
    public void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Title and back arrow together. */
    public void initActionBar() {
        initTitleBar();
        initBackButton();
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /** Declared non-null for the Kotlin screens, which look up only views their layout holds. */
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /** Hook for loading the screen's data; screens override it. */
    protected void initData() {
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void error(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
