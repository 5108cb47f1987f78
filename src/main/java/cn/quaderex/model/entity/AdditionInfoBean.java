package cn.quaderex.model.entity;

/**
 * An additional image of a study: the uploaded file id and its relative download path.
 */
public class AdditionInfoBean {
    private String file;
    private String url;

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getUrl() { return url; }
}
