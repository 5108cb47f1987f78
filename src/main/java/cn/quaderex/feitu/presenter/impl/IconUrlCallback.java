/*
 * Fetches the download URL for an icon and hands it to the view together with the key that asked
 * for it. The key is kept in the callback and returned with the URL, which lets the view match
 * each result to its request.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.response.DownloadUrlResponse;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class IconUrlCallback extends ResultCallback<okhttp3.ResponseBody> {
    final PatientInfoPresenter presenter;
    final String key;

    IconUrlCallback(PatientInfoPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (CenterConstant.isSuccess(response)) {
            final String result = response.getResult();
            DownloadUrlResponse.DownloadUrl downloadUrl =
                    GsonHolder.gson.fromJson(result, DownloadUrlResponse.DownloadUrl.class);
            // The full URL is AppConfig.IMAGE_HOST with the returned icon path appended. A
            // non-success entity shows nothing and reports no error.
            String url = AppConfig.IMAGE_HOST + downloadUrl.getIcon();
            presenter.view.showIcon(key, url);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
