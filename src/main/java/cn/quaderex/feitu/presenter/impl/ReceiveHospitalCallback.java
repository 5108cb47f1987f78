/*
 * Builds the list of hospitals a diagnosis can be sent to from the server response and shows it on
 * ImageTypePresenter's view. Each ReceiveHospitalBean becomes a SearchHospitalBean with the same
 * code and name. Failures are sent to view.error through onError.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.ReceiveHospitalBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ReceiveHospitalCallback extends ResultCallback<okhttp3.ResponseBody>{

    final ImageTypePresenter loader;

    ReceiveHospitalCallback(ImageTypePresenter loader) {
        this.loader = loader;
    }

    @Override
    public void onError(String code, String message) {
        loader.view.error(message);
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result!=null) {
                List<ReceiveHospitalBean> receiveHospitals = JsonUtil.parseList(result, ReceiveHospitalBean.class);
                // The list is shown only when the stored profile has an own hospital code. If that
                // code is null, or the result is null, the callback ends without showing anything.
                String ownHospitalCode = UserShared.getUserInfo(AppController.getContext()).getOwnHospitalCode();
                if (ownHospitalCode!=null) {
                    List<SearchHospitalBean> hospitalList = new ArrayList<>();
                    // Entries are copied without filtering, so empty codes or names pass through
                    // to the view.
                    for (ReceiveHospitalBean receiveHospital : receiveHospitals) {
                        String hospitalCode = receiveHospital.getHospitalCode();
                        String hospitalName = receiveHospital.getHospitalName();
                        hospitalList.add(new SearchHospitalBean(hospitalCode, hospitalName));
                    }
                    loader.view.showDiagnosisSendHospitalList(hospitalList);
                    return false;
                }
            }
        }else{
            // A non-success entity is reported as a fixed message with an empty code, through this
            // class's own onError.
            onError("","连接服务器超时，请重新加载");
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        return false;
    }
}
