package cn.quaderex.base;

/**
 * Server addresses and switches. The server and websocket addresses can be set with the system
 * properties feitu.base_url and feitu.ws_url; without them the app's own addresses are used.
 */
public class AppConfig {
    /** Base of every relative ApiService path; ends in /api/. */
    public static final String BASE_URL = System.getProperty("feitu.base_url", "https://app.medimage.example/v3/api/");
    /** Prefix of the relative file paths the server returns (report images, avatars). */
    public static final String baseUrl = BASE_URL;
    public static final String IMAGE_URL_PREFIX = BASE_URL;
    public static final String IMAGE_HOST = BASE_URL;
    public static final String picHeadUrl = BASE_URL;
    /** Websocket of the web screen (投屏). */
    public static final String WEBSOCKET_URL = System.getProperty("feitu.ws_url", "wss://app.medimage.example/v3/websocket");
    /** The app's APK that UpdateAppActivity offers; the system property feitu.apk_url can set it. */
    public static final String APK_URL = System.getProperty("feitu.apk_url", "https://www.imaging.example/apk2/app.apk");
    public static final String IMAGE_MANIPULATION_URL = "https://app.host.example/imageManipulation.html";
    public static final String SOFTWARE_INSTRUCTIONS_URL = "https://app.host.example/softwareInstructions.html";
    /** Whether the privacy statement is shown on the first launch. */
    public static final boolean showPrivacy = true;
}
