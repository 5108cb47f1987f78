package cn.quaderex.model.entity;

/**
 * A report to submit; its fields become the form fields of the submit request.
 */
public class SubmitReportBean {
    private String studyId;
    private String token;

    public String getStudyId() { return studyId; }
    public void setToken(String token) { this.token = token; }
}
