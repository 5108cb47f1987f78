package cn.quaderex.model.entity;

/**
 * The images of a real-name verification; authCode names the verification for submitVerify.
 */
public class VerifyImagesBean {
    private String authCode;

    public String getAuthCode() { return authCode; }
}
