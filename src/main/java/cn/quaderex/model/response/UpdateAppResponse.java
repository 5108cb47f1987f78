package cn.quaderex.model.response;

/**
 * Reply of the version check; the result is a ResultBean.
 */
public class UpdateAppResponse {
    /** The newest published app version, e.g. "2.10.1". */
    public static class ResultBean {
        private String appVersion;

        public String getAppVersion() { return appVersion; }
    }
}
