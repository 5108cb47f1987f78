/*
 * Shows one report's visit info and declares no error callback.
 */
package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.entity.ReportVisiteInfoEntity;

public interface VisitView {

    void showVisitInfo(ReportVisiteInfoEntity visitInfo);
}
