/*
 * Loads the verification images and submits a result, message and type for an auth code.
 */
package cn.quaderex.feitu.presenter.contract;

public interface VerifyContract {

    void loadVerifyImages();

    void submitVerify(String authCode, int result, String message, int type);
}
