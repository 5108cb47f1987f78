/*
 * Help screen with two rows, each opening a guide page in WebViewActivity: one for image
 * manipulation and one for the software instructions. Each row passes a URL from AppConfig
 * together with a title read from string resources. start() opens this screen from any Context.
 */
package cn.quaderex.feitu.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.quaderex.base.AppConfig;
import cn.quaderex.base.BaseActivity;
import cn.quaderex.feitu.activity.pacs.WebViewActivity;

import com.quaderex.feituapp.R;

public class UseAndHelpActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_and_help);
        initStatusBarColor();
        initToolbar();
        View lnImgManipulation = findViewById(R.id.ll_instructions_image_manipulation);
        View lnInstructions = findViewById(R.id.ll_instructions_software);
        lnImgManipulation.setOnClickListener(this);
        lnInstructions.setOnClickListener(this);
        initActionBar();
    }

    /**
     * Static launcher that takes any Context, so callers need not build their own Intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UseAndHelpActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in onCreate lead here; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.ll_instructions_image_manipulation:
                openImageManipulationGuide();
                break;
            case R.id.ll_instructions_software:
                openSoftwareInstructions();
                break;
            default:
                break;
        }
    }

    /**
     * 打开图像处理说明
     */
    private void openImageManipulationGuide() {
        // The title comes from the resources, so it follows the device language where a
        // translation exists.
        String title = getResources().getString(R.string.instructions_for_image_manipulation);
        WebViewActivity.start(this, AppConfig.IMAGE_MANIPULATION_URL, title);
    }

    /**
     * 打开软件使用说明
     */
    private void openSoftwareInstructions() {
        String title = getResources().getString(R.string.instructions_for_use_of_the_software);
        WebViewActivity.start(this, AppConfig.SOFTWARE_INSTRUCTIONS_URL, title);
    }
}
