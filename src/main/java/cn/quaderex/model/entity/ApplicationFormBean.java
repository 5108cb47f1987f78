package cn.quaderex.model.entity;

/**
 * The application form of a study; imageKey names the scanned form's image file.
 */
public class ApplicationFormBean {
    private String clinicalDiagnosis;
    private String medicalHistory;
    private String symptomDescribe;
    private String imageKey;

    public String getClinicalDiagnosis() { return clinicalDiagnosis; }
    public String getMedicalHistory() { return medicalHistory; }
    public String getSymptomDescribe() { return symptomDescribe; }
    public String getImageKey() { return imageKey; }
}
