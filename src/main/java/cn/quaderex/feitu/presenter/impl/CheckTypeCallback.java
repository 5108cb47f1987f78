/*
 * Receives one hospital's check configuration, caches it in the local database and shows part of
 * it on the ImageTypePresenter's view. The parsed CheckBean is stored as a single
 * HospitalImageTypeEntity for the hospital code, and then type decides which lists reach the view.
 * Transport errors go to view.error, while server messages and non-success entities show nothing.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntity;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntityDao;
import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

class CheckTypeCallback extends ResultCallback<okhttp3.ResponseBody>{

    /**
     * A value of 0 shows the image types; any other value shows the departments and the authorized
     * wards.
     */
    final int type;
    final HospitalImageTypeEntityDao dao;
    final String hospitalCode;
    final ImageTypePresenter presenter;

    CheckTypeCallback(ImageTypePresenter presenter, HospitalImageTypeEntityDao dao, String hosiptalCode, int type) {
        this.presenter = presenter;
        this.dao = dao;
        this.hospitalCode = hosiptalCode;
        this.type = type;
    }

    @Override
    public void onError(String code, String message) {
        presenter.view.error(message);
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result!=null) {
                CheckBean checkBean = JsonUtil.parseObject(result, CheckBean.class);
                if (checkBean != null) {
                    // insertOrReplace lets a fresh response replace a row already stored under the
                    // same key. HospitalTypeIntersectTask later reads these rows by hospital code
                    // instead of asking the server.
                    dao.insertOrReplace(new HospitalImageTypeEntity(hospitalCode, checkBean.getTypeList(), checkBean.getDeptList(), checkBean.getAuthWards()));
                    if (type == 0) {
                        presenter.view.showImageTypes(checkBean.getTypeList());
                    } else {
                        presenter.view.showPatSections(checkBean.getDeptList());
                        presenter.view.showAuthWards(checkBean.getAuthWards());
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String result) {
        return false;
    }
}
