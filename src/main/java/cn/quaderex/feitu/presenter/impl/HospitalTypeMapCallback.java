/*
 * Parses a server result that maps hospital codes to CheckBean values. For each code it stores a
 * HospitalImageTypeEntity in the resultMap shared with HospitalTypeIntersectTask and persists
 * another entity through the DAO. That task calls onResponse directly instead of enqueuing the
 * call, so the map is filled before the task intersects it.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntity;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntityDao;
import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import java.util.Map;

class HospitalTypeMapCallback extends ResultCallback<okhttp3.ResponseBody>{

    final HospitalTypeIntersectTask loader;
    final Map resultMap;
    final HospitalImageTypeEntityDao dao;

    HospitalTypeMapCallback(HospitalTypeIntersectTask loader, Map resultMap, HospitalImageTypeEntityDao dao) {
        this.loader = loader;
        this.resultMap = resultMap;
        this.dao = dao;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean fromNet) {
        if (CenterConstant.isSuccess(entity)) {
            String result = entity.getResult();
            if (result!=null) {
                // HospitalTypeMapToken carries the full Map<String,CheckBean> type to the parser,
                // which a plain Class object cannot express.
                Map<String, CheckBean> checkMap = JsonUtil.fromJson(result, new HospitalTypeMapToken(this).getType());
                if (checkMap != null) {
                    for (String hospitalCode : checkMap.keySet()) {
                        CheckBean checkBean = checkMap.get(hospitalCode);
                        // A code already placed in the map by the task is overwritten with the
                        // fresh entry.
                        resultMap.put(hospitalCode, new HospitalImageTypeEntity(hospitalCode, checkBean.getTypeList(), checkBean.getDeptList(), checkBean.getAuthWards()));
                        dao.insertOrReplace(new HospitalImageTypeEntity(hospitalCode, checkBean.getTypeList(), checkBean.getDeptList(), checkBean.getAuthWards()));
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
