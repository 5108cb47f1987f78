/*
 * Loads and submits follow-up visit data for a study series. loadVisit and loadReport go through
 * the API service with VisitInfoCallback and NoOpCallback and are bound to the VisitView.
 * submitVisit instead builds a JSON body and posts it with a new OkHttpClient to the visits
 * endpoint under AppConfig.BASE_URL, with the token as a query parameter. The post runs on a new
 * thread through VisitRequestRunnable. The outcome of a submit is only logged and never reaches
 * the view.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.VisitContract;
import cn.quaderex.feitu.presenter.view.VisitView;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitPresenter implements VisitContract {

    VisitView view;

    public VisitPresenter(VisitView view) {
        this.view = view;
    }

    @Override
    public void loadVisit(String hospitalCode, String patientId, String studyUuid, String seriesId) {

        String token = CenterConstant.getToken();
        Call<ResponseBody> call = ApiClient.service.listFollowUpVisits(hospitalCode, patientId, studyUuid, seriesId, token);
        call.enqueue(new VisitInfoCallback(this));
        RequestBinder.bind(this.view, call);
    }

    @Override
    public void submitVisit(String hospitalCode, String patientId, String studyUuid, String reportSeriesUuid, String studyDate, String modality, String visitsRemark) {
        String token = CenterConstant.getToken();

        // Each field is put inside its own try block, so a failure on one key only prints its
        // stack trace and the remaining fields are still added.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("hospitalCode", hospitalCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("studyId", patientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("hospitalCode", hospitalCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("studyUuid", studyUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("reportSeriesUuid", reportSeriesUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("studyDate", studyDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("modality", modality);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("visitsRemark", visitsRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For token abc the request URL becomes BASE_URL followed by rpt/fuv/visits?token=abc.
        String visitsUrl = cn.quaderex.base.AppConfig.BASE_URL + "rpt/fuv/visits";
        String strUrl = visitsUrl + "?" +
                "token="+token;

        LogUtil.log("excute------------", "----------------fdsfdsfdsfds----Response------" + visitsUrl+jsonObject.toString());

        // The visit is posted as a JSON body outside the API service, on a worker thread
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        // The content type is set both as the body's media type and as an explicit request header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(strUrl);
        builder.method("POST", body);
        builder.header("Content-Type", "application/json");
        Request request = builder.build();

        // A separate thread is used because VisitRequestRunnable calls the blocking execute.
        // Running that on the main thread would raise Android's network-on-main-thread error.
        new Thread(new VisitRequestRunnable(this, client, request)).start();

    }

    @Override
    public void loadReport(String studyUuid, String seriesUuid, String reportSeriesUuid, String modality, String hospitalCode) {
        String token = CenterConstant.getToken();
        Call<ResponseBody> call = ApiClient.service.getVisitReport(hospitalCode, studyUuid, seriesUuid, reportSeriesUuid, modality, token);
        // NoOpCallback consumes the report reply, so this load has no visible effect on the view.
        call.enqueue(new NoOpCallback(this));
        RequestBinder.bind(this.view, call);

    }
}
