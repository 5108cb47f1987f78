/*
 * Searches patient studies page by page, using the filters in a Search object. The reply goes to
 * PatientListCallback, which reports to the PatientListView held by BaseViewPresenter. The
 * hospital code and begin date may be overridden before the request is sent.
 */
package cn.quaderex.feitu.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.util.DateUtil;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.feitu.view.PatientListView;
import cn.quaderex.model.entity.Search;

public class SearchPresenter extends BaseViewPresenter {
    private Activity activity;

    public SearchPresenter(PatientListView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void searchPatients(@NonNull Integer page, @NonNull Integer pageSize, @NonNull String sortType, @NonNull Search search, String defaultWard, String userId, Boolean isRefresh) {
        String hospitalCode = search.getHospitalCode();
        String beginDate = search.getBeginDate();
        String endDate = search.getEndDate();
        // Falls back to the stored hospital code; for the default hospital only today's studies are searched
        if (TextUtils.isEmpty(hospitalCode) || !UserShared.isRealNameAuthenticationPassed(this.activity)) {
            hospitalCode = CenterConstant.getHospitalCode(this.activity);
            // Only the begin date is replaced, with today's date as yyyy/MM/dd; the end date and
            // both hour strings still come from the search.
            if (CenterConstant.defaultHospitalCode.equals(hospitalCode)) {
                beginDate = DateUtil.getCurrentDate("yyyy/MM/dd");
            }
        }
        // The patient sections and authorised wards are sent as JSON strings. DateUtil builds the
        // start and end times from each date plus its hour string.
        ApiClient.service.listStudies(hospitalCode, search.getPatNo(), search.getStudyNo(), search.getPatName(), search.getClinicId(), search.getClinicSource(), search.getModality(), CenterConstant.getToken(), DateUtil.getStartTime(beginDate, search.getStartHourStr()), DateUtil.getEndTime(endDate, search.getEndHourStr()), page, pageSize, JsonUtil.toJson(search.getPatSection()), null, JsonUtil.toJson(search.getAuthWards()), search.getReportStatus(), search.getPacsStatus()).enqueue(new PatientListCallback(this, isRefresh));
    }
}
