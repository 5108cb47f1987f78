package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.entity.TemplateItemBean;
import cn.quaderex.view.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Templates grouped by parent id; null when there is nothing to show.
 */
public interface TemplateView extends BaseView {

    void onHospitalTemplates(Map<Integer, List<TemplateItemBean>> templates);

    void onCustomTemplates(Map<Integer, List<TemplateItemBean>> templates);

    void onPublicTemplates(Map<Integer, List<TemplateItemBean>> templates);
}
