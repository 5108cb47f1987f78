/*
 * Shows the application form that PatientInfoPresenter asked for. A success entity has its result
 * JSON parsed with the shared Gson into an ApplicationFormBean, which goes to the view. A failed
 * entity and a transport message both call showApplicationForm with null, so the view must read
 * null as "no form".
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ApplicationFormBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

class ApplicationFormCallback extends ResultCallback<okhttp3.ResponseBody> {
    final PatientInfoPresenter presenter;

    ApplicationFormCallback(PatientInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (CenterConstant.isSuccess(response)) {
            final String json = response.getResult();
            ApplicationFormBean sectionBean = GsonHolder.gson.fromJson(json, ApplicationFormBean.class);
            presenter.view.showApplicationForm(sectionBean);
        } else {
            // A non-success code produces the same null as a transport error, so the view cannot
            // tell the two apart.
            presenter.view.showApplicationForm(null);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.showApplicationForm(null);
        LogUtil.log(PatientInfoPresenter.TAG,"getApplicationFormInfo error "+ message);
        return false;
    }
}
