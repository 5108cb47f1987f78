/*
 * Relays ShareDialog events into PatientInfoActivity's share fields. shareReady becomes true only
 * when share data loads, and that data is stored with it. An error or the dialog's dismissal sets
 * shareReady false, and an error's text is also passed to the activity's error method. The
 * selected share type is stored as given, and dismissal leaves shareData and shareType unchanged.
 */
package cn.quaderex.feitu.activity;

import android.app.Dialog;

import cn.quaderex.feitu.utils.share.ShareUtil;
import cn.quaderex.feitu.view.dialog.ShareDialog;
import cn.quaderex.model.entity.ShareDataBean;

class PatientInfoListener implements ShareDialog.Listener {
    final PatientInfoActivity activity;

    PatientInfoListener(PatientInfoActivity patientinfoactivity) {
        activity = patientinfoactivity;
    }

    @Override
    public void onShareDataLoaded(ShareDataBean sharedatabean) {
        activity.shareReady = true;
        activity.shareData = sharedatabean;
    }

    @Override
    public void onError(String s) {
        activity.error(s);
        activity.shareReady = false;
    }

    @Override
    public void onShareTypeSelected(ShareUtil.ShareType shareType) {
        activity.shareType = shareType;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        activity.shareReady = false;
    }
}
