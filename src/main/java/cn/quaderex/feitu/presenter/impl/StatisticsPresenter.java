/*
 * Loads studies for a statistics screen and filters them by a name rule chosen from the category.
 * loadPage sends one listStudies request with fixed literal arguments, the rule string and an end
 * stamp for the end of today. SeriesListCallback receives the category and the orientation.
 * filterPatients applies the same category-to-rule mapping to a list of series.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.DateUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.StatisticsContract;
import cn.quaderex.feitu.presenter.view.StatisticsView;
import cn.quaderex.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class StatisticsPresenter implements StatisticsContract<Integer> {
    private static final String TAG="c";

    StatisticsView view;

    public StatisticsPresenter(
            StatisticsView view) {
        this.view=view;
    }

    @Override
    public void loadPage(int limit, int offset, String order, Integer category, Boolean orientation) {
        String rule="";
        // The switch unboxes category, so a null category throws NullPointerException. Values
        // other than 0, 1 and 2 leave rule empty.
        switch (category) {
            case 0:rule="feijiejie";break;
            case 1:rule="guling";break;
            case 2:rule="yandi";break;
        }
        String endDate= formatDate(DateUtil.getCurrentDate("yyyy/MM/dd"));
        LogUtil.d(TAG, "endDate" +endDate);
        LogUtil.d(TAG, "rule :" +rule);
        retrofit2.Call<okhttp3.ResponseBody> callCenter = ApiClient.service.listStudies("10001201",null, null, rule, null, null, null, CenterConstant.getToken(), "20150815000000", endDate, 0, Integer.MAX_VALUE, null, null, null, -1, -1);
        callCenter.enqueue(new SeriesListCallback(this,category, orientation));
    }
    /**
     * Accepts dates split by '-' or '/', zero-pads a one-digit month and day, and appends 235959.
     * For example, "YYYY/3/7" becomes "YYYY0307235959". The input needs at least three parts, or
     * the index reads throw.
     */
    private static String formatDate(String date){
        String[] dateArray = date.split("-");
        if (dateArray.length==1) {
            dateArray=date.split("/");
        }
        if (dateArray[1].length()==1) {
            dateArray[1]="0"+dateArray[1];
        }
        if (dateArray[2].length()==1) {
            dateArray[2]="0"+dateArray[2];
        }
        return dateArray[0]+dateArray[1]+dateArray[2]+"235959";
    }
    final List<SeriesEntity> filterPatients(int category,final List<SeriesEntity> seriesList){
        String rule="";
        switch (category) {
            case 0:rule="feijiejie";break;
            case 1:rule="guling";break;
            case 2:rule="yandi";break;
        }
        // An unknown category returns null rather than an empty list, so callers have to check for
        // it.
        if (TextUtils.isEmpty(rule)) {
            return null;
        }
        List<SeriesEntity> patientList=new ArrayList<>();
        for (int i = 0; i < seriesList.size(); i++) {
            SeriesEntity seriesEntity = seriesList.get(i);
            String patName = seriesEntity.getPatName();
            LogUtil.d(TAG, "patName :" +patName);
            // Matching is a plain substring test on the patient name, and series with an empty or
            // null name are never kept.
            if (!TextUtils.isEmpty(patName)&&patName.contains(rule)) {
                patientList.add(seriesEntity);
            }
        }
        return patientList;
    }
}
