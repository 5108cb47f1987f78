package cn.quaderex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.quaderex.R;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.activity.LoginActivity;

/**
 * The dialog ErrorHelper opens for codes 3, 4 and 5 with the extras CODE and MESSAGE. Code 5 (the
 * login has expired) leads back to the login screen with the login name filled in.
 */
public class DialogActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_MOBILE = "mobile";

    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        setFinishOnTouchOutside(false);
        code = getIntent().getIntExtra("CODE", 0);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(getIntent().getStringExtra("MESSAGE"));
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (code == 5) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(EXTRA_MOBILE, CenterConstant.getLoginName(this));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
