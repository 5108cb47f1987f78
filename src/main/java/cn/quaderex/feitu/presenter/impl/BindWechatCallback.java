/*
 * Handles the response to the WeChat bind request sent by LoginSmsPresenter. A success entity
 * whose JSON result yields a non-empty token is reported through onBindSuccess on the presenter's
 * view. Every other outcome sends a fixed failure message through handleMessage to view.error.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.user.WXBindBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;


class BindWechatCallback extends ResultCallback<okhttp3.ResponseBody> {

    final LoginSmsPresenter presenter;
    /**
     * Kept from the request so that the success callback can hand the bound id back together with
     * the token.
     */
    final String openId;

    BindWechatCallback(LoginSmsPresenter presenter, String openId) {
        this.presenter = presenter;
        this.openId = openId;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        String mess="";
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            WXBindBean wxBindBean = JsonUtil.fromJson(result, WXBindBean.class);
            String token = null;
            // A null bean leaves token null, and that takes the failure branch below, as an empty
            // token string does.
            if (wxBindBean!=null) {
                token = wxBindBean.getToken();
            }
            if (!TextUtils.isEmpty(token)) {
                //"绑定成功"
                presenter.view.onBindSuccess(openId,token);
            }else{
                mess="绑定失败";
                handleMessage(mess);
            }
        }else{
            mess="绑定失败";
            handleMessage(mess);
        }
    return false;
        
    }

    @Override
    protected boolean handleMessage(String result) {
        presenter.view.error(result);
        return false;
    }
}
