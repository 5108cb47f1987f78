/*
 * Handles the single-request load of public templates from TemplatePresenter.fetchPublicTemplates.
 * The result string is parsed into TemplateItemBean items and grouped by parent id, and the map
 * goes to onPublicTemplates. A null result or an unsuccessful entity sends null instead, and
 * handleMessage sends null and then shows the message.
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

class PublicTemplateCallback extends ResultCallback<ResponseBody> {
    final TemplatePresenter presenter;

    PublicTemplateCallback(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result != null) {
                List<TemplateItemBean> resultData = JsonUtil.parseList(result, TemplateItemBean.class);
                // If parseList yields null, groupByParent returns null and the view receives null.
                final Map<Integer, List<TemplateItemBean>> categoriesSet = presenter.groupByParent(resultData);
                presenter.view.onPublicTemplates(categoriesSet);
            } else {
                presenter.view.onPublicTemplates(null);
            }
        } else {
            presenter.view.onPublicTemplates(null);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.onPublicTemplates(null);
        presenter.view.error(message);
        return false;
    }
}
