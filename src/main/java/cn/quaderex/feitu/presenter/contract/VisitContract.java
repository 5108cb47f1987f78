/*
 * Visit calls for one study of a patient at a hospital: load its visit, submit a visit remark for
 * a report series, and load the report by study, series and report series.
 */
package cn.quaderex.feitu.presenter.contract;

public interface VisitContract {

    void loadVisit(String hospitalCode, String patientId, String studyUuid, String seriesId);

    void submitVisit(String hospitalCode, String patientId, String studyUuid, String reportSeriesUuid, String studyDate,
                     String modality, String visitsRemark);

    void loadReport(String studyUuid, String seriesUuid, String reportSeriesUuid, String modality, String hospitalCode);
}
