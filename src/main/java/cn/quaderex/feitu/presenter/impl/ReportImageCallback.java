/*
 * Turns the report-image response into a full image URL and passes it, together with the caller's
 * type, to CloudReportPresenter's view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

class ReportImageCallback extends ResultCallback<okhttp3.ResponseBody> {

    final CloudReportPresenter presenter;
    final int type;

    ReportImageCallback(CloudReportPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            // The result is appended to AppConfig.IMAGE_URL_PREFIX, so a result of "r/1.png"
            // becomes that prefix followed by "r/1.png". Non-success entities show nothing.
            String url= AppConfig.IMAGE_URL_PREFIX+result;
            presenter.view.showReportImage(url,type);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        return false;
    }
}
