package cn.quaderex.utils.event;

/**
 * Posted on the EventBus after a report submit, with the study's new status.
 */
public class StudyStatusEvent {
    public final String studyId;
    public final int status;

    public StudyStatusEvent(String studyId, int status) {
        this.studyId = studyId;
        this.status = status;
    }
}
