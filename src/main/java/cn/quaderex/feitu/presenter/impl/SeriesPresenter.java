/*
 * Drives the attention-category actions on a series: loading the categories of the user's own
 * hospital, changing a series' category, and adding a new category. Each request carries the
 * current token. Each callback gets this presenter plus the series and list index, so results are
 * shown against that series and position.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.SeriesView;
import cn.quaderex.feitu.presenter.contract.SeriesContract;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.api.ApiClient;
import cn.quaderex.tool.StringUtil;

public class SeriesPresenter implements SeriesContract {
    /**
     * Package-private; the callbacks in this package read it directly to reach the view.
     */
    SeriesView view;
    private Context context;

    public SeriesPresenter(Context context, SeriesView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadAttentionClassifies(SeriesEntity series, int index) {
        String hosCode = UserShared.getUserInfo(context).getOwnHospitalCode();
        // Without a stored own-hospital code, no request is sent and the view hears nothing.
        if (!StringUtil.isEmpty(hosCode)) {
            ApiClient.service.getAttentionClassifies(hosCode, CenterConstant.getToken())
                    .enqueue(new SeriesAttentionClassifyCallback(this, series, index));
        }
    }


    @Override
    public void updateSeriesClassify(SeriesEntity series, final int index, final String name, final Boolean flag) {

        String hospitalCode = series.getHospitalCode();
        String studyUuid = series.getStudyUuid();
        String studyId = series.getStudyId();
        // Here the hospital code comes from the series itself rather than from the user info; an
        // empty one likewise sends nothing.
        if (!StringUtil.isEmpty(hospitalCode)) {
            ApiClient.service.updateSeriesClassify(hospitalCode, studyUuid, studyId, name, CenterConstant.getToken())
                    .enqueue(new SeriesUpdateCallback(this, series, index, name, flag));
        }
    }


    @Override
    public void addAttentionClassify(SeriesEntity series, int index, String name) {
        String hosCode = UserShared.getUserInfo(context).getOwnHospitalCode();
        if (!StringUtil.isEmpty(hosCode)) {
            ApiClient.service.addAttentionClassify(hosCode, name, CenterConstant.getToken())
                    .enqueue(new CategoryAddCallback(this, series, index));
        }
    }
}
