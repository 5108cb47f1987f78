/*
 * Runs the screen-casting page: after an optional one-time help panel, a one-second progress
 * animation plays and a cast request for the study named in the launch intent goes out over a
 * WebSocketHelper this activity is registered with. Replies, send failures and socket errors
 * arrive through the WebSocketListener callbacks, which fill the progress bar and show the success
 * or failure panel. The help flag, the animator and the last request id are shared between the
 * click handlers and these callbacks. The help preference is cleared as soon as it is read, so the
 * automatic help appears on only one launch.
 */
package cn.quaderex.feitu.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.data.PrefsHelper;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.service.websocket.WebSocketError;
import cn.quaderex.feitu.service.websocket.WebSocketHelper;
import cn.quaderex.feitu.service.websocket.WebSocketListener;
import cn.quaderex.model.socket.ScreenResultBean;

import com.quaderex.feituapp.R;

public class ScreenActivity extends BaseActivity implements View.OnClickListener, WebSocketListener {

    private static final String TAG = ScreenActivity.class.getSimpleName();
    /**
     * True while the help panel that opened by itself at launch has not yet been dismissed;
     * dismissHelp clears it and starts the animation.
     */
    private boolean showHelp;
    private ValueAnimator animator;
    private View successView;
    private View failureView;
    ProgressBar progressBar;
    private ScrollView helpView;
    private WebSocketHelper socketHelper;
    /**
     * Set only by showHelpPanel and hideHelpPanel, so help made visible directly in onCreate
     * leaves it false.
     */
    private boolean helpShown;
    private View normalView;
    /**
     * Id of the latest request sent by sendScreenRequest; onSendFailed compares against it.
     */
    private int requestId;

    /**
     * 关闭帮助界面，首次显示帮助时开始进度动画
     */
    private void dismissHelp() {
        // Only the first dismissal of the help that opened by itself starts the progress animation.
        if (showHelp) {
            showHelp = false;
            playProgressAnimation();
        }
        hideHelpPanel(helpView);
    }

    /**
     * 通过webSocket发送投屏请求
     */
    final void sendScreenRequest() {
        // All three extras must be non-empty, otherwise no request is sent and requestId keeps its
        // earlier value.
        Intent intent = getIntent();
        if (intent != null) {
            LogUtil.log(TAG, "intent:" + intent);
            String hospitalCode = intent.getStringExtra("intent_data_hospitalCode");
            String studyId = intent.getStringExtra("intent_data_studyId");
            String studyUuid = intent.getStringExtra("intent_data_studyUuid");
            boolean empty = (TextUtils.isEmpty(hospitalCode) || TextUtils.isEmpty(studyId) || TextUtils.isEmpty(studyUuid));
            if (!empty) {
                // Ids come from a shared application counter, so each request gets a new id that
                // failure callbacks can be matched against.
                requestId = AppController.messageIdCounter.getAndIncrement();
                socketHelper.sendScreenMessage(requestId, hospitalCode, studyId, studyUuid);
                LogUtil.log(TAG, "sendMsg:" + requestId);
            }
        }
    }


    private void initViews() {
        Button submit = (Button) findViewById(R.id.right_btn);
        submit.setVisibility(View.VISIBLE);
        submit.setText(R.string.instructions_for_use);
        submit.setOnClickListener(this);
        normalView = findViewById(R.id.view_normal);
        successView = findViewById(R.id.view_screen_success);
        failureView = findViewById(R.id.view_screen_failure);
        helpView = (ScrollView) findViewById(R.id.view_screen_help);
        View known = findViewById(R.id.bt_known);
        known.setOnClickListener(this);
        View sure = successView.findViewById(R.id.bt_sure);
        sure.setOnClickListener(this);
        View retry = failureView.findViewById(R.id.bt_retry);
        retry.setOnClickListener(this);
        View give = failureView.findViewById(R.id.bt_give_up);
        give.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb_screen);
    }

    private void playProgressAnimation() {
        // Hides both result panels and restarts the progress run, which is why the retry button
        // reuses it.
        failureView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        // Cancelling a run still in progress before start makes a retry begin again from 0.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    private void showFailure() {
        failureView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
    }

    private void showSuccess() {
        failureView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }


    private void openHelp() {
        // Skips the entrance animation while the panel is already open, but always scrolls back to
        // the top.
        if (!helpShown) {
            showHelpPanel(helpView);
        }
        helpView.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_known:
                dismissHelp();
                break;
            case R.id.bt_retry:
                playProgressAnimation();
                break;
            case R.id.bt_give_up:
                finish();
                break;
            case R.id.bt_sure:
                finish();
                break;
            case R.id.right_btn:
                openHelp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        initStatusBar();
        initTitleBar();
        initBackButton();
        initViews();
        // Defaults to true, so the help panel appears the first time the page is opened.
        showHelp = PrefsHelper.get("app_config", "app_config_show_screen_help", true);
        socketHelper = new WebSocketHelper();
        socketHelper.register(this, this);
        //进度条动画
        animator = ValueAnimator.ofInt(0, 70);
        animator.setDuration(1000);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.addListener(new ProgressAnimListener(this));
        if (showHelp) {
            // Stored before the panel is shown, so later visits start the animation at once.
            PrefsHelper.put("app_config", "app_config_show_screen_help", false);
            helpView.setVisibility(View.VISIBLE);
        } else {
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no socket callback reaches a destroyed
        // activity.
        socketHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation while the page is paused.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onMessageSent(long sentId) {
    }

    @Override
    public void onSendFailed(long sentId) {
        LogUtil.log(TAG, "sendMsgFailed:" + sentId);
        // Only a failure for the current request fills the bar, but the failure panel is shown for
        // any failed id.
        if (sentId == requestId) {
            progressBar.setProgress(100);
        }
        showFailure();
    }


    /**
     * Puts the three extras that sendScreenRequest reads back.
     */
    public static void start(Context context, String hospitalCode, String studyId, String studyUuid) {
        Intent intent = new Intent(context, ScreenActivity.class);
        intent.putExtra("intent_data_hospitalCode", hospitalCode);
        intent.putExtra("intent_data_studyId", studyId);
        intent.putExtra("intent_data_studyUuid", studyUuid);
        context.startActivity(intent);
    }

    void showHelpPanel(View helpView) {
        //从底部弹出的动画
        helpView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_enter_bottom));
        helpView.setVisibility(View.VISIBLE);
        helpShown = true;
    }

    void hideHelpPanel(View helpView) {
        helpView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_exit_bottom));
        helpView.setVisibility(View.GONE);
        helpShown = false;
    }

    @Override
    public void onNewMessages(int messageId, String json) {
        LogUtil.log(TAG, "onNewMessages:" + messageId + " msg:" + json);
        // The bar is filled even when the reply cannot be parsed.
        progressBar.setProgress(100);
        ScreenResultBean bean = JsonUtil.fromJson(json, ScreenResultBean.class);
        if (bean != null) {
            // Status 1 shows success, status 0 shows failure plus a not-logged-in message; any
            // other status, or a null bean, changes no panel.
            if (bean.getStatus() == 1) {
                showSuccess();
            } else if (bean.getStatus() == 0) {
                showFailure();
                error(getText(R.string.screen_web_not_login).toString());
            }
        }
    }

    @Override
    public void onError(WebSocketError error) {
        progressBar.setProgress(100);
        LogUtil.log(TAG, "onError:" + error);
        // Only connection failures and closed sockets show the failure panel; other error codes
        // just fill the bar and are logged.
        if (error.getCode() == WebSocketError.CONNECT_FAILED) {
            error(error.getMessage());
            showFailure();
        } else if (error.getCode() == WebSocketError.CLOSED) {
            error(error.getMessage());
            showFailure();
        }
    }
}
