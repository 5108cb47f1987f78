package cn.quaderex.model.entity;

/**
 * A report to submit; its fields become the form fields of the submit request (null fields are
 * left out). status is the study's report status that the report moves it to.
 */
public class SubmitReportBean {
    private String hospitalCode;
    private String studyId;
    private String studyUuid;
    private String status;
    private String findings;
    private String conclusion;
    private String token;

    public String getStudyId() { return studyId; }
    public void setHospitalCode(String hospitalCode) { this.hospitalCode = hospitalCode; }
    public void setStudyId(String studyId) { this.studyId = studyId; }
    public void setStudyUuid(String studyUuid) { this.studyUuid = studyUuid; }
    public void setStatus(String status) { this.status = status; }
    public void setFindings(String findings) { this.findings = findings; }
    public void setConclusion(String conclusion) { this.conclusion = conclusion; }
    public void setToken(String token) { this.token = token; }
}
