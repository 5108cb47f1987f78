/*
 * Second stage of loading hospital templates. TemplatePresenter.addHospitalTemplates starts this
 * request with the list parsed by HospitalTemplatesCallback. The fetched template items are
 * appended to that list, and then the whole list is grouped by parent id and passed to
 * onHospitalTemplates. Each failure path sends null to the view instead, and handleMessage also
 * shows the message through the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.TemplateItemBean;

import java.util.List;
import java.util.Map;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class HospitalTemplateAddCallback extends ResultCallback<ResponseBody> {
    final TemplatePresenter presenter;
    /**
     * Raw List owned by the first stage and extended in place by addAll.
     */
    final List templates;

    HospitalTemplateAddCallback(TemplatePresenter presenter, List templates) {
        this.presenter = presenter;
        this.templates = templates;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                List<TemplateItemBean> resultData = JsonUtil.parseList(result, TemplateItemBean.class);
                if (resultData != null) {
                    //noinspection unchecked
                    templates.addAll(resultData);
                }
                // Grouping runs over the combined list, so the first-stage items still appear when
                // the second reply parses to null.
                final Map<Integer, List<TemplateItemBean>> categoriesSet = presenter.groupByParent(templates);
                presenter.view.onHospitalTemplates(categoriesSet);
            } else {
                presenter.view.onHospitalTemplates(null);
            }
        } else {
            presenter.view.onHospitalTemplates(null);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.onHospitalTemplates(null);
        presenter.view.error(message);
        return false;
    }
}
