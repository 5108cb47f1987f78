package cn.quaderex.model.entity;

/**
 * The report of one study; status is the study's report status code.
 */
public class PacsReportBean {
    private int status;

    public int getStatus() { return status; }
}
