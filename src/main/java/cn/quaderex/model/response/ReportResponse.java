package cn.quaderex.model.response;

/**
 * Reply of a report request; the result is a ReportEntity.
 */
public class ReportResponse {
    /** One report. */
    public static class ReportEntity {
    }
}
