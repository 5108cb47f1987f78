package cn.quaderex.model.entity;

/**
 * The data of a study share: the link that is copied or sent.
 */
public class ShareDataBean {
    private String url;

    public String getUrl() { return url; }
}
