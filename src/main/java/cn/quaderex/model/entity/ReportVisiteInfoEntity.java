package cn.quaderex.model.entity;

/**
 * The follow-up visit information of a report.
 */
public class ReportVisiteInfoEntity {
}
