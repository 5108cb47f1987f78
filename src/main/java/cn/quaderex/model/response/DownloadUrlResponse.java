package cn.quaderex.model.response;

/**
 * Reply of a download-path request; the result is a DownloadUrl.
 */
public class DownloadUrlResponse {
    /** The download path of a file, relative to the image host. */
    public static class DownloadUrl {
        private String icon;

        public String getIcon() { return icon; }
    }
}
