package cn.quaderex.data;

import android.content.Context;

import cn.quaderex.common2.utils.WeChatUtil;

/**
 * What may start only once the user has agreed to the privacy statement.
 */
public class PrivacyHelper {
    /** Registers the app with WeChat, the outside service that receives user data. */
    public static void onAgreed(Context context) {
        WeChatUtil.getWXApi();
    }
}
