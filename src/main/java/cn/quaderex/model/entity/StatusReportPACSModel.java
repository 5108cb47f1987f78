package cn.quaderex.model.entity;

/**
 * One report status choice (id and shown name) of the cloud PACS status dialog.
 */
public class StatusReportPACSModel {
    private String statusId;
    private String statusName;

    public String getStatusId() { return statusId; }
    public void setStatusId(String statusId) { this.statusId = statusId; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
}
