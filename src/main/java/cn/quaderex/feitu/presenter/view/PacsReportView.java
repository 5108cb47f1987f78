package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.entity.PacsReportBean;
import cn.quaderex.view.BaseView;

/**
 * View of PacsReportPresenter: the report of one study, null when it could not be had.
 */
public interface PacsReportView extends BaseView {

    void showReport(PacsReportBean report);
}
