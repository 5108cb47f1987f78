package cn.quaderex.feitu.presenter.view;

import android.graphics.Bitmap;

import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.view.BaseView;

public interface DoctorInfoView extends BaseView {

    /** The doctor's info, with the hospital code the request was made for. */
    void showDoctorInfo(UserInfoBean doctorInfo, String hospitalCode);

    void onSignatureUploaded(String base64, Bitmap bitmap);
}
