package cn.quaderex.model.entity;

/**
 * The application form of a study.
 */
public class ApplicationFormBean {
}
