/*
 * The follow-up data of a report: the study and report series ids, the study's visit status, and
 * the report's visits. Each VisitsBean holds one visit's id, hospital, study and series ids,
 * modality, remark and creation time. The fields have getters only, so nothing in these classes
 * sets them.
 */
package cn.quaderex.model.entity;

import java.util.List;

/**
 * The follow-up visit information of a report: the study's visit status (1 when a visit is due)
 * and the visits of the report.
 */
public class ReportVisiteInfoEntity {
    private String studyUuid;
    private String reportSeriesUuid;
    private int visitsStatus;
    /**
     * Null until filled, since nothing here sets a default; callers should check for null before
     * iterating.
     */
    private List<VisitsBean> visits;

    public String getStudyUuid() { return studyUuid; }
    public String getReportSeriesUuid() { return reportSeriesUuid; }
    public int getVisitsStatus() { return visitsStatus; }
    public List<VisitsBean> getVisits() { return visits; }

    /** One follow-up visit. */
    public static class VisitsBean {
        /**
         * Each visit repeats the study and report series ids next to the outer ones; nothing here
         * checks that they match.
         */
        private String visitsId;
        private String hospitalCode;
        private String studyId;
        private String studyUuid;
        private String reportSeriesUuid;
        private String modality;
        private String visitsRemark;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createTime;

        public String getVisitsId() { return visitsId; }
        public String getHospitalCode() { return hospitalCode; }
        public String getStudyId() { return studyId; }
        public String getStudyUuid() { return studyUuid; }
        public String getReportSeriesUuid() { return reportSeriesUuid; }
        public String getModality() { return modality; }
        public String getVisitsRemark() { return visitsRemark; }
        public String getCreateTime() { return createTime; }
    }
}
