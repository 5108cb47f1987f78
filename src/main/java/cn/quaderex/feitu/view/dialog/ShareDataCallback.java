/*
 * Handles the reply to the share-link request that ShareDialog starts. On a success code the
 * result JSON is parsed into ShareDataBean, its URL is written into the dialog's link text, and
 * the data goes to the dialog's listener. A failure code or a transport message goes to the
 * listener's onError instead.
 */
package cn.quaderex.feitu.view.dialog;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.ShareDataBean;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

import okhttp3.ResponseBody;

/**
 * The share link from the server: shown in the dialog and handed to its listener.
 */
class ShareDataCallback extends ResultCallback<ResponseBody> {
    final ShareDialog dialog;

    ShareDataCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isOK) {
        if (CenterConstant.isSuccess(response)) {
            ShareDataBean data = GsonHolder.gson.fromJson(response.getResult(), ShareDataBean.class);
            // linkText is set in ShareDialog.onCreate before the request is sent, so it is filled
            // in by the time this runs.
            dialog.linkText.setText(data.getUrl());
            dialog.listener.onShareDataLoaded(data);
        } else {
            dialog.listener.onError(response.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        dialog.listener.onError(message);
        return false;
    }
}
