/*
 * Fetches a report picture for a ReportUrlView and lets ImageUrlCallback show the resulting URL.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.ReportUrlContract;
import cn.quaderex.feitu.presenter.view.ReportUrlView;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class ReportUrlPresenter implements ReportUrlContract {

    ReportUrlView view;

    public ReportUrlPresenter(ReportUrlView view) {
        this.view = view;
    }

    @Override
    public void loadReportUrl(String path) {

        // Null and blank paths, such as "  ", return before any request is made, so the view
        // receives nothing for them.
        if (path == null){
            return;
        }
        if (path.trim().length() == 0){
            return;
        }
        Call<ResponseBody> call = ApiClient.service.getPicture(path, CenterConstant.getToken());
        call.enqueue(new ImageUrlCallback(this));
        RequestBinder.bind(this.view, call);

    }
}
