/*
 * Loads a doctor's profile and saves the doctor's signature, reporting both to a DoctorInfoView.
 * Profile loads go through requestDoctorInfo, whose reply DoctorInfoCallback handles with the
 * hospital code carried along. Saving a signature starts a SignatureTask with the bitmap.
 * uploadSignature sends the base64 form with the stored skill and introduction, and UploadCallback
 * reports the outcome.
 */
package cn.quaderex.feitu.presenter.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.presenter.contract.DoctorInfoContract;
import cn.quaderex.feitu.presenter.view.DoctorInfoView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.okhttp.RequestBinder;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class DoctorInfoPresenter implements DoctorInfoContract {

    private final Activity activity;

    /**
     * Package-private so the callbacks in this package, such as UploadCallback, can report to the
     * view.
     */
    final DoctorInfoView view;

    public DoctorInfoPresenter(@NonNull Activity activity, @NonNull DoctorInfoView viewCallback) {
        this.activity = activity;
        this.view = viewCallback;
    }

    @Override
    public void saveSignature(@NonNull Bitmap bitmap) {
        new SignatureTask(this, bitmap).execute();
    }

    @Override
    public void fetchDoctorInfo(String doctorId, String hospitalCode) {
        requestDoctorInfo(doctorId, hospitalCode);
    }

    public void requestDoctorInfo(String doctorId, String hospitalCode) {
        // The hospital code is not part of this request; it is only handed to DoctorInfoCallback.
        Call<ResponseBody> call = ApiClient.service.getDoctorInfo(doctorId, CenterConstant.getToken());
        call.enqueue(new DoctorInfoCallback(this, hospitalCode));
        RequestBinder.bind(this.view, call);
    }

    /**
     * The update resends skill and introduction from the stored user info alongside the new
     * signature. When no user info is stored, or a field is null, an empty string is sent in its
     * place.
     */
    void uploadSignature(String base64, Bitmap bitmap) {
        String skill;
        String introduce = null;
        UserInfoBean userInfoBean = UserShared.getUserInfo(this.activity);
        if (userInfoBean != null) {
            skill = userInfoBean.getSkill();
            introduce = userInfoBean.getIntroduce();
        } else {
            skill = null;
        }
        if (skill == null) {
            skill = "";
        }
        if (introduce == null) {
            introduce = "";
        }
        Call<ResponseBody> call = ApiClient.service.updateUser(skill, introduce, base64, CenterConstant.getHospitalCode(activity), CenterConstant.getToken());
        call.enqueue(new UploadCallback(this, base64, bitmap));
        RequestBinder.bind(this.view, call);
    }
}
