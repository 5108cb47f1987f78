package cn.quaderex.common2.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.quaderex.feitu.AppController;

/**
 * The WeChat open SDK entry, registered with the app's WeChat id (system property
 * feitu.wx_app_id).
 */
public class WeChatUtil {
    public static final String APP_ID = System.getProperty("feitu.wx_app_id", "");
    private static IWXAPI api;

    public static synchronized IWXAPI getWXApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppController.getContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}
