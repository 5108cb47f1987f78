package cn.quaderex.model.entity;

/**
 * The encoded study id that the server gives for a QR code.
 */
public class StudyUIdEntity {
    public String generEncodeStudyId;
}
