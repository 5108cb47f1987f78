/*
 * A dialog that asks for a study's share link when it is created and reports what happens to a
 * Listener. onCreate inflates the layout, wires the radio group and dismissal to this object and
 * the share button to the caller's click listener, then sends the shareStudy request. Its
 * ShareDataCallback fills linkText and calls the listener. Radio choices become ShareType values
 * for onShareTypeSelected, and dismissing passes the dialog to onDismiss. The link shows only once
 * the reply arrives.
 */
package cn.quaderex.feitu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.utils.share.ShareUtil;
import cn.quaderex.model.entity.ShareDataBean;

import com.quaderex.feituapp.R;

/**
 * Asks the server for a study's share link and lets the user pick how to share it. The share
 * button is handled by the screen that opened the dialog.
 */
public class ShareDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnDismissListener {

    /**
     * The callbacks of one dialog: the loaded link data, an error message from the server or the
     * transport, the chosen share type, and dismissal.
     */
    public interface Listener {
        void onShareDataLoaded(ShareDataBean data);

        void onError(String msg);

        void onShareTypeSelected(ShareUtil.ShareType type);

        void onDismiss(Dialog dialog);
    }

    /**
     * Package-visible so that ShareDataCallback can reach the listener.
     */
    final Listener listener;
    private final SeriesEntity series;
    private final String studyDate;
    private final View.OnClickListener shareClick;
    /**
     * Package-visible for ShareDataCallback; null until onCreate has run.
     */
    TextView linkText;

    public ShareDialog(Context context, SeriesEntity series, String studyDate, Listener listener,
                       View.OnClickListener shareClick) {
        super(context);
        this.series = series;
        this.studyDate = studyDate;
        this.listener = listener;
        this.shareClick = shareClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        linkText = (TextView) findViewById(R.id.tv_share_link);
        ((RadioGroup) findViewById(R.id.rg_share_type)).setOnCheckedChangeListener(this);
        findViewById(R.id.bt_share_confirm).setOnClickListener(shareClick);
        // The dialog is its own dismiss listener, which hands the event on to Listener.onDismiss.
        setOnDismissListener(this);
        // link valid without time limit, not anonymous, not encrypted, no earlier studies, shared from the app
        ApiClient.service.shareStudy(series.getHospitalCode(), series.getStudyUuid(), studyDate,
                0, false, false, 0, 1, "V3.0", CenterConstant.getToken())
                .enqueue(new ShareDataCallback(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two WeChat buttons maps to COPY_LINK; this includes -1,
        // which RadioGroup passes when the check is cleared.
        ShareUtil.ShareType type = checkedId == R.id.rb_share_wechat ? ShareUtil.ShareType.WECHAT
                : checkedId == R.id.rb_share_moments ? ShareUtil.ShareType.WECHAT_MOMENTS
                : ShareUtil.ShareType.COPY_LINK;
        listener.onShareTypeSelected(type);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(this);
    }
}
