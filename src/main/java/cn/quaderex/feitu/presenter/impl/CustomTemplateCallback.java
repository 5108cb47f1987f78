/*
 * Second stage of loading custom templates. TemplatePresenter.addCustomTemplates starts this
 * request with the list already parsed by CustomTemplatesCallback. This class appends the newly
 * fetched template items to that list, groups the whole list by parent id and hands the map to
 * onCustomTemplates. Every failure path sends null instead, and handleMessage also shows the
 * message.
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

class CustomTemplateCallback extends ResultCallback<ResponseBody> {
    final TemplatePresenter presenter;
    /**
     * Raw List owned by the first stage; addAll extends it in place.
     */
    final List templates;

    CustomTemplateCallback(TemplatePresenter presenter, List templates) {
        this.presenter = presenter;
        this.templates = templates;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                List<TemplateItemBean> resultData = JsonUtil.parseList(result, TemplateItemBean.class);
                // If the item list fails to parse, the first-stage templates are still grouped and
                // shown.
                if (resultData != null) {
                    //noinspection unchecked
                    templates.addAll(resultData);
                }
                final Map<Integer, List<TemplateItemBean>> categoriesSet = presenter.groupByParent(templates);
                presenter.view.onCustomTemplates(categoriesSet);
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
