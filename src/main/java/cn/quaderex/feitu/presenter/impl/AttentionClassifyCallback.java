/*
 * Handles the reply to a classify-list request for HospitalListPresenter. A successful entity with
 * a result string is parsed into AttentionClassifyModel items, which go to the view. An
 * unsuccessful entity is routed through this class's own onError with a fixed message, and onError
 * shows it through the view's error method. handleMessage does nothing, so only onError reports
 * failures here.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.model.entity.ResponseEntity;

import java.util.List;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class AttentionClassifyCallback extends ResultCallback<ResponseBody> {
    final HospitalListPresenter presenter;

    AttentionClassifyCallback(HospitalListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isLocalData) {
        if (CenterConstant.isSuccess(entity)) {
            String resultString = entity.getResult();
            // A successful entity whose result is null produces no view call at all.
            if (resultString != null) {
                List<AttentionClassifyModel> resultData = JsonUtil.parseList(resultString, AttentionClassifyModel.class);
                UserInfoBean mUser = UserShared.getUserInfo(AppController.getInstance());
                String ownHospitalCode = mUser.getOwnHospitalCode();
                presenter.view.onClassifyListLoaded(resultData);
            }
        } else {
            onError("", "连接服务器超时，请重新加载");
        }
        return false;
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    @Override
    protected boolean handleMessage(String message) {
        return false;
    }
}
