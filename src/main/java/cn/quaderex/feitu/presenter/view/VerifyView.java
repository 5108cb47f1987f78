/*
 * Declares its own error callback instead of extending BaseView, along with the verification image
 * and result replies.
 */
package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.entity.VerifyImagesBean;

public interface VerifyView {

    void error(String message);

    void onVerifyImages(VerifyImagesBean images);

    void onVerifySuccess();

    void onVerifyFailed(String code, String message);
}
