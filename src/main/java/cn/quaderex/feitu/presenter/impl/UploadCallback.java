/*
 * Reports the result of DoctorInfoPresenter.uploadSignature to the view. On success, the same
 * base64 text and bitmap that were uploaded are passed to onSignatureUploaded. Otherwise the
 * entity's message, or the error message, is shown.
 */
package cn.quaderex.feitu.presenter.impl;

import android.graphics.Bitmap;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

class UploadCallback extends ResultCallback<ResponseBody> {
    final DoctorInfoPresenter presenter;
    /**
     * Both the bitmap and the base64 text are held from the request, so the view receives the pair
     * that was uploaded.
     */
    final Bitmap bitmap;
    final String base64;

    UploadCallback(DoctorInfoPresenter presenter, String base64, Bitmap bitmap) {
        this.presenter = presenter;
        this.base64 = base64;
        this.bitmap = bitmap;
    }

    @Override
    protected boolean handleEntity(ResponseEntity entity, Boolean isShowMsg) {
        // Only a success entity is reported as an uploaded signature; any other shows its message.
        if (!CenterConstant.isSuccess(entity)) {
            this.presenter.view.error(entity.getMessage());
            return false;
        }
        this.presenter.view.onSignatureUploaded(this.base64, this.bitmap);
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        this.presenter.view.error(msg);
        return false;
    }
}
