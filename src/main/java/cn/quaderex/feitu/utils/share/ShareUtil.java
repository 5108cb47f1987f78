/*
 * Sends a study's link out by the route the ShareType names. COPY_LINK puts the URL on the
 * clipboard and confirms with a toast; the two WeChat types check that WeChat is installed, build
 * a webpage message from the URL and title, and send it through the WeChat API object from
 * WeChatUtil.
 */
package cn.quaderex.feitu.utils.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.quaderex.common2.utils.WeChatUtil;
import cn.quaderex.model.entity.ShareDataBean;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a study's link: to a WeChat chat, to WeChat Moments, or onto the clipboard.
 */
public class ShareUtil {
    public enum ShareType {
        WECHAT, WECHAT_MOMENTS, COPY_LINK
    }

    public static void share(Context context, ShareType type, ShareDataBean data, String title) {
        if (type == ShareType.COPY_LINK) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label, and the URL its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, data.getUrl()));
            Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WeChatUtil.getWXApi();
        // Checked before the request is built, so nothing is sent when WeChat is missing; the user
        // sees a toast instead.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(data.getUrl()));
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives successive requests different
        // transaction tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // COPY_LINK returned above, so any type other than WECHAT reaching here is WECHAT_MOMENTS
        // and goes to the timeline scene.
        req.scene = type == ShareType.WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
