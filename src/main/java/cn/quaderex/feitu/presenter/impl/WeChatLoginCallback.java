/*
 * Handles the WeChat bind check started by LoginPresenter.loginByWeChat. A successful reply is
 * parsed into WXUserInfo, and whether it carries a token decides between the bound and unbound
 * paths. An unparseable result shows a fixed failure message. Unsuccessful entities and messages
 * from handleMessage show the server message through the view's error method.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.feitu.user.WXUserInfo;
import cn.quaderex.model.entity.ResponseEntity;


import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class WeChatLoginCallback extends ResultCallback<ResponseBody> {
    final LoginPresenter presenter;

    WeChatLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            WXUserInfo wxUserInfo = JsonUtil.parse(entity.getResult(), WXUserInfo.class);
            if (wxUserInfo == null) {
                presenter.view.error("登录失败");
            } else {
                // TextUtils.isEmpty treats both a null and an empty token as unbound, so only the
                // open id and access token go to onWeChatUnbound.
                if (TextUtils.isEmpty(wxUserInfo.getToken())) {
                    presenter.view.onWeChatUnbound(wxUserInfo.getOpenId(), wxUserInfo.getAccessToken());
                } else {
                    presenter.view.onWeChatLogin(wxUserInfo.getOpenId(), wxUserInfo.getAccessToken(), wxUserInfo.getToken());
                }
            }
        } else {
            presenter.view.error(entity.getMessage());
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        presenter.view.error(message);
        return false;
    }
}
