package cn.quaderex.utils.event;

/**
 * Posted on the EventBus when a study's report has been loaded, with its report status.
 */
public class ReportStatusEvent {
    public final String studyUid;
    public final int status;

    public ReportStatusEvent(String studyUid, int status) {
        this.studyUid = studyUid;
        this.status = status;
    }
}
