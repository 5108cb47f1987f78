/*
 * A Serializable holder of a list screen's search conditions. Apart from getters and setters it
 * has setAreaHospital, which sets the zone and its hospital in one call, and a toString for logs.
 * Several choices are stored twice, once as an index into a screen's option array and once as the
 * value that is searched on, and the class keeps neither form in step with the other. A fresh
 * Search has all indexes 0, report and PACS status -1, time style "0", empty section and ward
 * lists, and empty attribute and visit-status strings.
 */
package cn.quaderex.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The search conditions of a list screen, filled by SearchActivity, saved per search type and
 * handed back under the "search" extra. Indexes point into the screen's option arrays; -1 in a
 * status value means "all". Dates are "yyyy/MM/dd", hours "HHmm", searchTimeStyleStr is "0" for
 * explicit dates or "1", "3", "7" for the quick day ranges.
 */
public class Search implements Serializable {
    /**
     * Indexes start at 0, which is the first entry of the screen's option array.
     */
    private int patSourceIndex;
    /**
     * pacsStatusIndex and pacsStatus are set separately; nothing here keeps them in step.
     */
    private int pacsStatusIndex;
    private int reportStatusIndex;
    private int hospitalIndex;
    private int diagnosisSendStatusIndex;
    private int diagnosisReceiverStatusIndex;
    /**
     * Defaults to "0", so a new Search goes by beginDate and endDate rather than a quick day
     * range.
     */
    private String searchTimeStyleStr = "0";
    /**
     * zoneName and areaHospital are written only through setAreaHospital, so a zone is never
     * stored with a hospital picked in another call.
     */
    private String zoneName;
    private SearchHospitalBean areaHospital;
    /**
     * A single hospital choice, kept apart from selectedHospitals; the class does not reconcile
     * the two.
     */
    private String hospitalCode;
    private String hospitalName;
    /**
     * Null until set, unlike patSection and authWards, which start as empty lists; readers should
     * check it for null.
     */
    private List<SearchHospitalBean> selectedHospitals;
    /**
     * These start empty, so a new Search can be read or appended to without a null check; their
     * setters store the caller's list itself, not a copy.
     */
    private List<String> patSection = new ArrayList<>();
    private List<String> authWards = new ArrayList<>();
    /**
     * The ids and their display names are kept as two separate strings; nothing here checks that
     * they match.
     */
    private String pacsStatusIdStr;
    private String pacsShowNameStr;
    private String diagnosisStatus;
    private String clinicId;
    private String clinicSource;
    private String patName;
    private String patNo;
    private String studyNo;
    /**
     * The tick boxes with their select state. CheckEntity compares by type only, so contains()
     * finds an entry whether it is ticked or not. The modality string is separate and is not
     * derived from this list.
     */
    private List<CheckEntity> modalityList;
    private String modality;
    /**
     * Stored as given; no format check runs on set, so text in the wrong format passes through
     * unchanged.
     */
    private String beginDate;
    private String endDate;
    /**
     * Hours are "HHmm" text, for example "0830" for half past eight.
     */
    private String startHourStr;
    private String endHourStr;
    /**
     * These start as empty strings rather than null, so they can be read without a null check.
     */
    private String attributesList = "";
    private String visitsStatus = "";
    /**
     * Defaults to -1, "all", so a new Search filters on no report or PACS status.
     */
    private int reportStatus = -1;
    private int pacsStatus = -1;

    public int getPatSourceIndex() { return patSourceIndex; }
    public void setPatSourceIndex(int patSourceIndex) { this.patSourceIndex = patSourceIndex; }
    public int getPacsStatusIndex() { return pacsStatusIndex; }
    public void setPacsStatusIndex(int pacsStatusIndex) { this.pacsStatusIndex = pacsStatusIndex; }
    public int getReportStatusIndex() { return reportStatusIndex; }
    public void setReportStatusIndex(int reportStatusIndex) { this.reportStatusIndex = reportStatusIndex; }
    public int getHospitalIndex() { return hospitalIndex; }
    public void setHospitalIndex(int hospitalIndex) { this.hospitalIndex = hospitalIndex; }
    public int getDiagnosisSendStatusIndex() { return diagnosisSendStatusIndex; }
    public void setDiagnosisSendStatusIndex(int index) { this.diagnosisSendStatusIndex = index; }
    public int getDiagnosisReceiverStatusIndex() { return diagnosisReceiverStatusIndex; }
    public void setDiagnosisReceiverStatusIndex(int index) { this.diagnosisReceiverStatusIndex = index; }
    public String getSearchTimeStyleStr() { return searchTimeStyleStr; }
    public void setSearchTimeStyleStr(String searchTimeStyleStr) { this.searchTimeStyleStr = searchTimeStyleStr; }
    public String getZoneName() { return zoneName; }
    public SearchHospitalBean getAreaHospital() { return areaHospital; }

    /** The area row's choice: the zone and the hospital picked in it (null when none). */
    public void setAreaHospital(String zoneName, SearchHospitalBean areaHospital) {
        this.zoneName = zoneName;
        this.areaHospital = areaHospital;
    }

    public String getHospitalCode() { return hospitalCode; }
    public void setHospitalCode(String hospitalCode) { this.hospitalCode = hospitalCode; }
    public String getHospitalName() { return hospitalName; }
    public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
    public List<SearchHospitalBean> getSelectedHospitals() { return selectedHospitals; }
    /**
     * Stores the caller's list, so later changes to that list show up here as well.
     */
    public void setSelectedHospitals(List<SearchHospitalBean> selectedHospitals) { this.selectedHospitals = selectedHospitals; }
    public List<String> getPatSection() { return patSection; }
    public void setPatSection(List<String> patSection) { this.patSection = patSection; }
    public List<String> getAuthWards() { return authWards; }
    public void setAuthWards(List<String> authWards) { this.authWards = authWards; }
    public String getPacsStatusIdStr() { return pacsStatusIdStr; }
    public void setPacsStatusIdStr(String pacsStatusIdStr) { this.pacsStatusIdStr = pacsStatusIdStr; }
    public String getPacsShowNameStr() { return pacsShowNameStr; }
    public void setPacsShowNameStr(String pacsShowNameStr) { this.pacsShowNameStr = pacsShowNameStr; }
    public String getDiagnosisStatus() { return diagnosisStatus; }
    public void setDiagnosisStatus(String diagnosisStatus) { this.diagnosisStatus = diagnosisStatus; }
    public String getClinicId() { return clinicId; }
    public void setClinicId(String clinicId) { this.clinicId = clinicId; }
    public String getClinicSource() { return clinicSource; }
    public void setClinicSource(String clinicSource) { this.clinicSource = clinicSource; }
    public String getPatName() { return patName; }
    public void setPatName(String patName) { this.patName = patName; }
    public String getPatNo() { return patNo; }
    public void setPatNo(String patNo) { this.patNo = patNo; }
    public String getStudyNo() { return studyNo; }
    public void setStudyNo(String studyNo) { this.studyNo = studyNo; }
    public List<CheckEntity> getModalityList() { return modalityList; }
    public void setModalityList(List<CheckEntity> modalityList) { this.modalityList = modalityList; }
    public String getModality() { return modality; }
    public void setModality(String modality) { this.modality = modality; }
    public String getBeginDate() { return beginDate; }
    public void setBeginDate(String beginDate) { this.beginDate = beginDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getStartHourStr() { return startHourStr; }
    public void setStartHourStr(String startHourStr) { this.startHourStr = startHourStr; }
    public String getEndHourStr() { return endHourStr; }
    public void setEndHourStr(String endHourStr) { this.endHourStr = endHourStr; }
    public String getAttributesList() { return attributesList; }
    public void setAttributesList(String attributesList) { this.attributesList = attributesList; }
    public String getVisitsStatus() { return visitsStatus; }
    public void setVisitsStatus(String visitsStatus) { this.visitsStatus = visitsStatus; }
    public int getReportStatus() { return reportStatus; }
    public void setReportStatus(int reportStatus) { this.reportStatus = reportStatus; }
    public int getPacsStatus() { return pacsStatus; }
    public void setPacsStatus(int pacsStatus) { this.pacsStatus = pacsStatus; }

    @Override
    public String toString() {
        // Prints hospital, dates, modality, sections and wards only; patient name, patient and
        // study numbers and clinic ids are left out of logs.
        return "Search{hospitalCode=" + hospitalCode + ", beginDate=" + beginDate + ", endDate=" + endDate
                + ", modality=" + modality + ", patSection=" + patSection + ", authWards=" + authWards + "}";
    }
}
