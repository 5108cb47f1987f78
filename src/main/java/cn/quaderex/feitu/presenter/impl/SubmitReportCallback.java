/*
 * Handles the reply to a report submission for CloudReportPresenter. On success it tells the view
 * which submit type succeeded, then posts a StudyStatusEvent on the default EventBus. The event
 * carries the report's study id and a status derived from the type and step. Failures go through
 * onError, which logs with CloudReportPresenter.TAG and shows the message; handleMessage and an
 * unsuccessful entity produce nothing.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.SubmitReportBean;
import cn.quaderex.utils.event.StudyStatusEvent;

import org.greenrobot.eventbus.EventBus;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class SubmitReportCallback extends ResultCallback<ResponseBody> {
    final CloudReportPresenter presenter;
    final int type, step;
    final SubmitReportBean report;

    SubmitReportCallback(CloudReportPresenter presenter, int type, int step, SubmitReportBean report) {
        this.presenter = presenter;
        this.type = type;
        this.step = step;
        this.report = report;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            presenter.view.onSubmitSuccess(type);
            // Derive the new study status from the submit type and step
            int status = 5;
            // Type wins over step: type 1 gives 4 and type 2 gives 2 whatever the step. For other
            // types, step 3 gives 5, step 1 gives 2, and any other step keeps the default 5, so
            // type 0 with step 2 posts 5.
            switch (type) {
                case 1:
                    status = 4;
                    break;
                case 2:
                    status = 2;
                    break;
                default:
                    if (step == 3) {
                        status = 5;
                    } else if (step == 1) {
                        status = 2;
                    }
            }
            EventBus.getDefault().post(new StudyStatusEvent(report.getStudyId(), status));
        }
        return false;
    }

    @Override
    public void onError(String code, String errorMessage) {
        LogUtil.log(CloudReportPresenter.TAG, "errorMessage:" + errorMessage);
        presenter.view.error(errorMessage);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
