package cn.quaderex.common2.model;

import java.io.Serializable;

/**
 * One study as the lists and the study screens show it. The String fields are also read by name
 * (reflection) for a hospital's check fields, so their names are the JSON names.
 */
public class SeriesEntity implements Serializable {
    private String studyId;
    private String studyUuid;
    private String hospitalCode;
    private String hospitalName;
    private String patNo;
    private String patName;
    private String patAge;
    private String patGender;
    private String studyNo;
    private String modality;
    private String studyTime;
    private String token;
    /** Set locally on the first favourite: the number of all favourites. */
    private int count;

    public String getStudyId() { return studyId; }
    public void setStudyId(String studyId) { this.studyId = studyId; }
    public String getStudyUuid() { return studyUuid; }
    public void setStudyUuid(String studyUuid) { this.studyUuid = studyUuid; }
    public String getHospitalCode() { return hospitalCode; }
    public void setHospitalCode(String hospitalCode) { this.hospitalCode = hospitalCode; }
    public String getHospitalName() { return hospitalName; }
    public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
    public String getPatNo() { return patNo; }
    public void setPatNo(String patNo) { this.patNo = patNo; }
    public String getPatName() { return patName; }
    public void setPatName(String patName) { this.patName = patName; }
    public String getPatAge() { return patAge; }
    public void setPatAge(String patAge) { this.patAge = patAge; }
    public String getPatGender() { return patGender; }
    public void setPatGender(String patGender) { this.patGender = patGender; }
    public String getStudyNo() { return studyNo; }
    public void setStudyNo(String studyNo) { this.studyNo = studyNo; }
    public String getModality() { return modality; }
    public void setModality(String modality) { this.modality = modality; }
    public String getStudyTime() { return studyTime; }
    public void setStudyTime(String studyTime) { this.studyTime = studyTime; }
    public String getToken() { return token; }
    public void setCount(int count) { this.count = count; }

    /** A report (PDF) series of the study. */
    public static class ReportSeriesBean implements Serializable {
        private String seriesId;
        private String seriesUuid;

        public String getSeriesId() { return seriesId; }
        public String getSeriesUuid() { return seriesUuid; }
    }

    /** An image series of the study. */
    public static class ImageSeriesBean implements Serializable {
    }
}
