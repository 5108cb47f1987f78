/*
 * First stage of loading custom templates. The reply to TemplatePresenter's queryTemplates call is
 * parsed into TemplateItemBean items, and the parsed list is passed to addCustomTemplates. That
 * method fetches the matching template items and finishes through CustomTemplateCallback. A
 * missing result, an unparseable list or an unsuccessful entity ends the load by sending null to
 * onCustomTemplates; handleMessage does the same and also shows the message.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.TemplateItemBean;

import java.util.List;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class CustomTemplatesCallback extends ResultCallback<ResponseBody> {
    final TemplatePresenter presenter;

    CustomTemplatesCallback(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                List<TemplateItemBean> resultData = JsonUtil.parseList(result, TemplateItemBean.class);
                if (resultData != null) {
                    // No view call here; the view hears from the second stage.
                    presenter.addCustomTemplates(resultData);
                } else {
                    presenter.view.onCustomTemplates(null);
                }
            } else {
                presenter.view.onCustomTemplates(null);
            }
        } else {
            presenter.view.onCustomTemplates(null);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.onCustomTemplates(null);
        presenter.view.error(message);
        return false;
    }
}
