/*
 * Sends report submissions and report-image lookups to the API asynchronously. Each call gets a
 * callback that reports back to the ReportView, and each call is registered with RequestBinder
 * against that view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.ReportContract;
import cn.quaderex.feitu.presenter.view.ReportView;
import cn.quaderex.model.entity.SubmitReportBean;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

import java.util.Map;

public class CloudReportPresenter implements ReportContract {
    static final String TAG="cc";
    ReportView view;

    public CloudReportPresenter(ReportView view) {
        this.view = view;
    }

    @Override
    public void commitReport(SubmitReportBean reportBean,int position,int type) {
        // The token is set on the bean before the bean is turned into a map, so it is sent as one
        // of the submitted fields along with the added version entry.
        reportBean.setToken(CenterConstant.getToken());
        Map map = JsonUtil.toMap(reportBean);
        map.put("version","v4.0");
        LogUtil.d(TAG, "commitReportChanged :" + map);
        retrofit2.Call<okhttp3.ResponseBody> apiCall=ApiClient.service.saveReport(map);
        apiCall.enqueue(new SubmitReportCallback(this,type, position,reportBean));
        RequestBinder.bind(view,apiCall);
    }

    @Override
    public void loadReport(String studyUid,int type) {
        retrofit2.Call<okhttp3.ResponseBody> apiCall=ApiClient.service.getReportImage(studyUid, CenterConstant.getToken());
        // type is only carried through to the callback, which passes it back with the image URL.
        apiCall.enqueue(new ReportImageCallback(this,type));
        RequestBinder.bind(view,apiCall);
    }

}
