/*
 * Models the report reply. ReportEntity bundles the study, series and patient identifiers with the
 * report's findings, conclusion, doctor and time, and all of them are read through getters only.
 */
package cn.quaderex.model.response;

/**
 * Reply of a report request; the result is a ReportEntity.
 */
public class ReportResponse {
    /** One report: its study and patient, and the report's text, doctor and time. */
    public static class ReportEntity {
        /**
         * Every field, age and times included, is a plain String, so numbers and dates arrive
         * exactly as the server formats them, and nothing here parses or checks them.
         */
        private String studyId;
        private String studyUuid;
        private String hospitalCode;
        private String hospitalName;
        private String patName;
        private String patGender;
        private String patAge;
        private String modality;
        private String studyTime;
        private String seriesId;
        private String seriesUuid;
        /**
         * doctor and reportTime describe the written report rather than the study it belongs to.
         */
        private String doctor;
        private String reportTime;
        private String findings;
        private String conclusion;

        public String getStudyId() { return studyId; }
        public String getStudyUuid() { return studyUuid; }
        public String getHospitalCode() { return hospitalCode; }
        public String getHospitalName() { return hospitalName; }
        public String getPatName() { return patName; }
        public String getPatGender() { return patGender; }
        public String getPatAge() { return patAge; }
        public String getModality() { return modality; }
        public String getStudyTime() { return studyTime; }
        public String getSeriesId() { return seriesId; }
        public String getSeriesUuid() { return seriesUuid; }
        public String getDoctor() { return doctor; }
        public String getReportTime() { return reportTime; }
        public String getFindings() { return findings; }
        public String getConclusion() { return conclusion; }
    }
}
