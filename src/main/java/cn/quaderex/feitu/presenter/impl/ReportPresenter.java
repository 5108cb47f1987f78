/*
 * Loads a series report and its page images for a ReportView. loadReport picks a path and
 * credential from the QR code entry and enqueues the request with ReportEntityCallback.
 * loadReportUrl fetches one page picture and hands it to ReportCallback with its page number. Both
 * calls are bound to the view through RequestBinder.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.greendao.entity.QrCodeEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.ReportContract;
import cn.quaderex.feitu.presenter.view.ReportView;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class ReportPresenter implements ReportContract {

    ReportView view;

    public ReportPresenter(ReportView view, Context context) {
        this.view = view;
    }

    @Override
    public void loadReport(QrCodeEntity entity, String hospitalCode, String seriesId) {
        // For seriesId "42" the path is series/report/42, and the two QR code branches rewrite it
        // to pat/report/42.
        String commonLoadUrl = "series/report" + "/" +seriesId;
        Call<ResponseBody> call;
        // Entries from a QR code load the report through the patient report path
        if(entity != null && !TextUtils.isEmpty(entity.getShareKey())){
            String specificUrl = commonLoadUrl.replace("series/report", "pat/report");
            call = ApiClient.service.getPatientReport(specificUrl, hospitalCode, entity.getShareKey());
        }else if(entity != null && !TextUtils.isEmpty(entity.getToken())){
            String specificUrl = commonLoadUrl.replace("series/report", "pat/report");
            call = ApiClient.service.getReport(specificUrl, hospitalCode, entity.getToken());
        }else{
            call = ApiClient.service.getReport(commonLoadUrl, hospitalCode, CenterConstant.getToken());
        }
        call.enqueue(new ReportEntityCallback(this));
        RequestBinder.bind(this.view, call);
    }

    @Override
    public void loadReportUrl(String imageReportUrl, int pageNo) {
        Call<ResponseBody> call = ApiClient.service.getPicture(imageReportUrl, CenterConstant.getToken());
        call.enqueue(new ReportCallback(this,pageNo));
        RequestBinder.bind(this.view, call);
    }
}
