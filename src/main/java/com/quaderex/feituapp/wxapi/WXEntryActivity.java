package com.quaderex.feituapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.quaderex.common2.utils.WeChatUtil;
import cn.quaderex.feitu.activity.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where the WeChat open SDK delivers WeChat's replies (the application id + ".wxapi.WXEntryActivity").
 * An authorised login hands its code to the login screen; every reply then closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatUtil.getWXApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // LoginActivity is singleTask: a running login screen gets the code in onNewIntent.
            startActivity(new Intent(this, LoginActivity.class).putExtra("code", ((SendAuth.Resp) resp).code));
        }
    }
}
