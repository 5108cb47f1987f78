package cn.quaderex.model.entity;

/**
 * The data of a study share.
 */
public class ShareDataBean {
}
