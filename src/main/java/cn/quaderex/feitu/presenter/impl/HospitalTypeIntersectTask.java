/*
 * Computes the image types shared by all the given hospitals and posts that list to the
 * ImageTypePresenter's view. Cached rows are read from the local database first. Codes with no row
 * are fetched in one blocking request, and HospitalTypeMapCallback adds the fetched entries to the
 * same resultMap. The type lists in resultMap are then intersected and the result is handed to
 * AppController.post as a ShowTypeListTask.
 */
package cn.quaderex.feitu.presenter.impl;

import android.util.Log;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntity;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntityDao;
import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppController;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HospitalTypeIntersectTask implements Runnable {

    /**
     * A raw list whose elements are cast to SearchHospitalBean, so any other element type fails
     * with ClassCastException.
     */
    final List hospitals;
    final ImageTypePresenter loader;

    HospitalTypeIntersectTask(ImageTypePresenter loader, List hospitals) {
        this.loader = loader;
        this.hospitals = hospitals;
    }

    @Override
    public void run() {

        HospitalImageTypeEntityDao hospitalImageTypeDao = DbManager.getInstance().getDaoSession().getHospitalImageTypeEntityDao();
        Map<String, HospitalImageTypeEntity> resultMap = new HashMap<>();
        List<CheckBean.TypeListBean> typeList = null;
        boolean needRequset = false;

        StringBuilder hospitalCodes = new StringBuilder();

        if (hospitals != null && hospitals.size() > 0) {
            //遍历医院  寻找交集
            for (Object hospital : hospitals) {
                SearchHospitalBean hospitalI = (SearchHospitalBean) hospital;
                String hospitalCode = hospitalI.getHospitalCode();

                //查询数据库
                List<HospitalImageTypeEntity> tmpList = hospitalImageTypeDao.queryBuilder().where(HospitalImageTypeEntityDao.Properties.HospitalCode.eq(hospitalCode)).build().list();
                LogUtil.d("SearchPresenterImpl", "from db :" + tmpList );
                // A code with no cached row is queued for the server; for example, missing codes A
                // and C give "A,C," before trimming.
                if (tmpList==null || tmpList.size() == 0) {
                    hospitalCodes.append(hospitalCode);
                    hospitalCodes.append(",");
                    needRequset = true;
                } else {
                    resultMap.put(hospitalCode,tmpList.get(0));
                }
            }
        }
        LogUtil.d("SearchPresenterImpl","needRequset:"+needRequset);

        //如果有未加载过的  则去服务器下载
        if (needRequset) {
            // 格式  hpCode1,hpCode2,....

            int end = hospitalCodes.length();
            // Drops the trailing comma. needRequset is true only after at least one code and comma
            // were appended, so the builder is not empty here.
            hospitalCodes.delete(end - 1, end);

            retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.checkHospital2(hospitalCodes.toString(), 0, CenterConstant.getToken());

            try {
                // execute blocks, so the callback fills resultMap before the intersection below
                // runs. On an exception the stack trace is printed and only the cached hospitals
                // are intersected.
                retrofit2.Response<okhttp3.ResponseBody> response = call.execute();
                HospitalTypeMapCallback resultCallback = new HospitalTypeMapCallback(this,resultMap,hospitalImageTypeDao);
                resultCallback.onResponse(call,response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Set<String> hospitalCodeList = resultMap.keySet();
        Log.d("SearchPresenterImpl","hospitalCodeList:"+hospitalCodeList);

        //找出交集
        for (String hospitalCodeI : hospitalCodeList) {
            HospitalImageTypeEntity entity = resultMap.get(hospitalCodeI);
            List<CheckBean.TypeListBean> typeListI = entity.getTypeList();
            LogUtil.d("SearchPresenterImpl", hospitalCodeI +"   "+typeListI );
            // Hospitals without a type list are skipped instead of emptying the intersection.
            if (typeListI==null) {
                continue;
            }
            // The first hospital visited seeds the result, and HashMap iteration order decides
            // which hospital that is, so the result keeps that hospital's order. For example, a
            // seed of [a, b, c] checked against [b, c, d] through contains (equals) keeps [b, c].
            if (typeList == null) {
                typeList =  new ArrayList<>();
                typeList.addAll(typeListI);
            } else {
                Iterator<CheckBean.TypeListBean> interator= typeList.iterator();
                while (interator.hasNext()) {
                    CheckBean.TypeListBean typeI = interator.next();
                    if (!typeListI.contains(typeI)) {
                        interator.remove();
                    }
                }
            }
            Log.d("SearchPresenterImpl",hospitalCodeI +"  typeList:"+typeList);
        }
        // typeList is still null when no hospital had a type list, and in that case the view
        // receives null.
        AppController.post(new ShowTypeListTask(this, typeList));
    }
}
