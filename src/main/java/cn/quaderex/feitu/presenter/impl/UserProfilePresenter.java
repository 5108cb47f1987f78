/*
 * Updates the user's profile one field at a time. Each method reads the stored UserInfoBean from
 * UserShared and resends its unchanged values with the new one through updateUser, along with the
 * own hospital code and the token. It then queues a callback that reports to this view and binds
 * the call to the view with RequestBinder.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.IUserProfilePresenter;
import cn.quaderex.feitu.presenter.view.UserProfileView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.api.ApiClient;
import cn.quaderex.okhttp.RequestBinder;

public class UserProfilePresenter implements IUserProfilePresenter {
    private String tag = UserProfilePresenter.class.getSimpleName();
    UserProfileView view;
    private Context context;

    public UserProfilePresenter(UserProfileView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void updateIntroduce(String introduce) {
        // The photo key and skill come from the stored profile, so only the introduction changes.
        // The stored profile itself is not updated here.
        final UserInfoBean userInfo = UserShared.getUserInfo(context);
        final String photoKey = userInfo.getPhotoKey();
        final String skill = userInfo.getSkill();
        retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.updateUser(skill, introduce, photoKey,
                CenterConstant.getHospitalCode(context), CenterConstant.getToken());
        call.enqueue(new IntroduceUpdateCallback(this));
        RequestBinder.bind(view, call);
    }

    @Override
    public void updateSkill(String skillStr) {
        final UserInfoBean userInfo = UserShared.getUserInfo(context);
        final String photoKey = userInfo.getPhotoKey();
        // Mirrors updateIntroduce: the stored introduction is resent, and skillStr replaces the
        // skill.
        final String introduce = userInfo.getIntroduce();

        retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.service.updateUser(skillStr, introduce, photoKey,
                CenterConstant.getHospitalCode(context), CenterConstant.getToken());
        call.enqueue(new SkillUpdateCallback(this));
        RequestBinder.bind(view, call);
    }

}
