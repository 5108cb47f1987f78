package cn.quaderex.feitu.presenter.contract;

public interface VerifyContract {

    void loadVerifyImages();

    /** Asks the server to send an SMS code of the given type to mobile. */
    void submitVerify(String mobile, int type, String token, int xDistance);
}
