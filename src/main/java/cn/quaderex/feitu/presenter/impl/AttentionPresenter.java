/*
 * Requests one page of the user's favourite studies and hands the reply to AttentionListCallback,
 * which reports to the view held by BasePresenter. The hospital code comes from the search
 * condition and falls back to the stored code when it is empty. Users without real-name
 * authentication always query the stored code instead.
 */
package cn.quaderex.feitu.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.view.AttentionListView;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.SearchAttent;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class AttentionPresenter extends BasePresenter<SearchAttent> {
    private String TAG = AttentionPresenter.class.getSimpleName();
    private Activity activity;

    public AttentionPresenter(AttentionListView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void loadPage(int page, int pageSize, String sortType, SearchAttent conditionEntity, Boolean isRefresh) {
        String hospitalCode = resolveHospitalCode(conditionEntity.getHospitalCode());
        String attentId = conditionEntity.getAttentId();
        // Without real-name authentication only the stored hospital code may be queried
        String requestHospitalCode = !UserShared.isRealNameAuthenticationPassed(this.activity)
                ? CenterConstant.getHospitalCode(this.activity) : hospitalCode;
        // The call is enqueued and then bound to the view through RequestBinder. isRefresh travels
        // with the callback and is handed back to the view together with the result.
        Call<ResponseBody> call = ApiClient.service.listFavorStudies(requestHospitalCode,
                attentId, CenterConstant.getToken(), page, pageSize, "V3.1");
        call.enqueue(new AttentionListCallback(this, isRefresh));
        RequestBinder.bind(this.view, call);

    }

    /**
     * Returns the given code unless it is null or empty. For example, "" resolves to
     * CenterConstant.getHospitalCode(activity).
     */
    private String resolveHospitalCode(String hospitalCode) {
        if (TextUtils.isEmpty(hospitalCode)) {
            return CenterConstant.getHospitalCode(this.activity);
        }
        return hospitalCode;
    }

}
