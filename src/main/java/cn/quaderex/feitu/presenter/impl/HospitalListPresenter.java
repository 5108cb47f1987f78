/*
 * Supplies hospital data for the attention search screen from the logged-in user's stored profile.
 * The classification list is fetched from the server for the user's own hospital. The hospital
 * list is built locally from the authorized hospitals in the profile and handed straight to the
 * view.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.AttentPresenter;
import cn.quaderex.feitu.mvp.view.SearchAttentView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.api.ApiClient;
import cn.quaderex.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HospitalListPresenter implements AttentPresenter{

    private final ExecutorService executor;
    SearchAttentView view;
    private Context context;

    public HospitalListPresenter(Context context,SearchAttentView view) {
        this.view = view;
        this.context=context;
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void requestClassifyList() {
        UserInfoBean userInfo = UserShared.getUserInfo(context);
        String ownHospitalCode = userInfo.getOwnHospitalCode();
        // With no own hospital code, no request is sent and the view receives nothing.
        if (!StringUtil.isEmpty(ownHospitalCode)) {
                retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.getAttentionClassifies(ownHospitalCode,CenterConstant.getToken());
                call.enqueue(new AttentionClassifyCallback(this));
        }
    }

    @Override
    public void requestHospitalList() {
        UserInfoBean userInfo = UserShared.getUserInfo(context);
        List<UserInfoBean.HpListBean> hpList= userInfo.getAuthHospitals();
        // A null list means no callback at all, while an empty list reaches the view as an empty
        // list.
        if (hpList != null) {
            List<SearchHospitalBean> searchHospitalBeans=new ArrayList<>();
            for (UserInfoBean.HpListBean hpLi : hpList) {
                String code=hpLi.getHospitalCode();
                String name=hpLi.getHospitalName();
                // Entries missing either a code or a name are dropped, so a profile with three
                // hospitals where one has no name yields two SearchHospitalBean items.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)){
                    SearchHospitalBean searchHospitalBean=new SearchHospitalBean(code,name);
                    searchHospitalBeans.add(searchHospitalBean);
                }
            }
            view.onHospitalListLoaded(searchHospitalBeans);
        }
    }

}
