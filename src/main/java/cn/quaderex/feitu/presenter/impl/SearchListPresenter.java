/*
 * Loads series lists for the search screen in three modes. Each mode sends one request built from
 * a Search condition and queues a SearchListCallback, which gets the caller's loading flag and
 * shows the result in the view. loadPage searches studies by hospital codes and a time window,
 * while loadSenderStudies and loadReceiverStudies list diagnosis applications sent from or
 * received at a hospital. Each call is bound to the view with RequestBinder, and the stored
 * Context supplies the user info and the own hospital code.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.quaderex.common2.util.DateUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.view.SearchListView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.Search;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchListPresenter extends BasePresenter<Search> {
    private Context context;

    static final String tag = "z";

    public SearchListPresenter(SearchListView view,Context context) {
        super(view);
        this.context = context;
    }


    @Override
    public void loadPage(int cuurentPage, int currentPageSize, String lastSearchEndTime, Search t, Boolean loading) {
        LogUtil.log(tag, "getListData");
        List<SearchHospitalBean> hospitals = t.getSelectedHospitals();
        StringBuilder selectedHospitalCodeStr = new StringBuilder();
        SearchHospitalBean mSearchHospitalBean;
        UserInfoBean currentUser = UserShared.getUserInfo(context);
        // With no hospital selected, only the user's first authorized hospital is used. With none
        // authorized, the list stays empty and the code string is empty.
        if (hospitals == null) {
            hospitals = new ArrayList<>();
            List<UserInfoBean.HpListBean> authList = currentUser.getAuthHospitals();
            if (authList != null && authList.size() > 0) {
                UserInfoBean.HpListBean mBean = authList.get(0);
                mSearchHospitalBean =
                        new SearchHospitalBean(mBean.getHospitalCode(), mBean.getHospitalName());
                mSearchHospitalBean.setSelected(true);
                hospitals.add(mSearchHospitalBean);
            }
        }
        int hospitalSize = hospitals.size();
        // Codes are joined with commas: A and B give "A,B", and a single A gives "A".
        for (int i = 0; i < hospitalSize; i++) {
            selectedHospitalCodeStr.append(hospitals.get(i).getHospitalCode());
            if (i != hospitalSize - 1) {
                selectedHospitalCodeStr.append(",");
            }
        }
        String hospitalCodeStr = selectedHospitalCodeStr.toString();

        String searchBeginTime;
        // When the joined codes equal CenterConstant.ALL_HOSPITALS, the window starts today
        // (formatted yyyy/MM/dd) at the chosen start hour instead of the condition's begin date.
        // The end comes from the condition's end date and hour unless paging replaces it below.
        if (CenterConstant.ALL_HOSPITALS.equals(hospitalCodeStr)) {
            searchBeginTime = DateUtil.formatStartTime(DateUtil.format(new Date(DateUtil.currentTimeMillis()), "yyyy/MM/dd"),
                    t.getStartHourStr());
        } else {
            searchBeginTime = DateUtil.formatStartTime(t.getBeginDate(), t.getStartHourStr());
        }
        String searchEndTime = DateUtil.formatEndTime(t.getEndDate(), t.getEndHourStr());

        String sort = null;
        // when paging, continue from the end time of the previous result
        if (cuurentPage != 1 && !TextUtils.isEmpty(lastSearchEndTime)) {
            lastSearchEndTime = DateUtil.format(
                    DateUtil.parse(lastSearchEndTime, "yyyy-MM-dd HH:mm:ss"), "yyyyMMddHHmmss");
            if (!TextUtils.isEmpty(lastSearchEndTime)) {
                sort = "0";
                searchEndTime = lastSearchEndTime;
            } else {
                loading = true;
            }
        }

        LogUtil.log(tag, "lastSearchEndTime:" + lastSearchEndTime + "----------"
                + t.getAttributesList() + "--------------" + t.getVisitsStatus());

        // The request sends the literals 0 and 20 whatever page and size were asked for. Later
        // pages therefore differ from the first only by the moved end time and the sort, and sort
        // stays null on the first page.
        retrofit2.Call<okhttp3.ResponseBody> seriesList =
                ApiClient.service.searchStudies(CenterConstant.getToken(), 0,
                        20,
                        searchBeginTime, searchEndTime,
                        hospitalCodeStr,
                        t.getPatName(), t.getPatNo(), t.getStudyNo(), t.getModality(),
                        t.getClinicId(), t.getClinicSource(), t.getPacsStatusIdStr(),
                        t.getAttributesList(), t.getVisitsStatus(), sort);
        // The loading flag, possibly forced to true above, reaches the callback as its refresh
        // flag.
        seriesList.enqueue(new SearchListCallback(this, loading));
        RequestBinder.bind(view,seriesList);
    }

    /**
     * 我的申请: one page of the diagnosis applications that the condition's hospital sent (the own
     * hospital when it holds none, as the search form fills it in).
     */
    public void loadSenderStudies(int page, int pageSize, Search t, Boolean loading) {
        String hospitalCode = TextUtils.isEmpty(t.getHospitalCode()) ? CenterConstant.getHospitalCode(context) : t.getHospitalCode();
        // Unlike loadPage, this sends the caller's page and pageSize as given, and the window
        // comes straight from the condition's begin and end dates.
        retrofit2.Call<okhttp3.ResponseBody> studies = ApiClient.service.listSenderStudies(
                DateUtil.formatStartTime(t.getBeginDate(), t.getStartHourStr()),
                DateUtil.formatEndTime(t.getEndDate(), t.getEndHourStr()), hospitalCode,
                t.getPatName(), t.getPatNo(), t.getStudyNo(), t.getModality(), t.getClinicId(), t.getClinicSource(),
                page, pageSize, t.getDiagnosisStatus(), CenterConstant.getToken());
        studies.enqueue(new SearchListCallback(this, loading));
        RequestBinder.bind(view, studies);
    }

    /**
     * 我的接收: the first diagnosis applications that the own hospital received from the
     * condition's applying hospital (from every one when it holds none).
     */
    public void loadReceiverStudies(int pageSize, Search t, Boolean loading) {
        // The own hospital code comes before the condition's hospital code, which is sent as it
        // stands. Only pageSize is sent, with no page number.
        retrofit2.Call<okhttp3.ResponseBody> studies = ApiClient.service.listReceiverStudies(
                DateUtil.formatStartTime(t.getBeginDate(), t.getStartHourStr()),
                DateUtil.formatEndTime(t.getEndDate(), t.getEndHourStr()),
                CenterConstant.getHospitalCode(context), t.getHospitalCode(),
                t.getPatName(), t.getPatNo(), t.getStudyNo(), t.getModality(), t.getClinicId(), t.getClinicSource(),
                pageSize, t.getDiagnosisStatus(), null, CenterConstant.getToken());
        studies.enqueue(new SearchListCallback(this, loading));
        RequestBinder.bind(view, studies);
    }

}
