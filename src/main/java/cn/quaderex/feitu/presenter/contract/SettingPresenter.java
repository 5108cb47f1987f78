package cn.quaderex.feitu.presenter.contract;

public interface SettingPresenter {
    /**
     * Ends the session on the server, before the local user state is dropped.
     */
    void onLogout();
}
