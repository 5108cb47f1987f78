package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.entity.VerifyImagesBean;

public interface VerifyView {

    void error(String message);

    default void onVerifyImages(VerifyImagesBean images) {
    }

    /** The SMS code has been sent. */
    void onVerifySuccess();

    void onVerifyFailed(String code, String message);
}
