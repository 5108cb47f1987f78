package cn.quaderex.model.entity;

/**
 * The images of a real-name verification.
 */
public class VerifyImagesBean {
}
