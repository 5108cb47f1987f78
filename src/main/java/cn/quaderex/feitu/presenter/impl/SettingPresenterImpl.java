package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.SettingView;
import cn.quaderex.feitu.presenter.contract.SettingPresenter;

/**
 * Function：设置界面的presenter
 */
public class SettingPresenterImpl implements SettingPresenter {
    /** The screen is not told anything back (SettingView adds nothing to BaseView). */
    public SettingPresenterImpl(SettingView view) {
    }

    @Override
    public void onLogout() {
        // The token is read now, while it is still stored. The reply is not waited for: the
        // screen is closed and the user cleared right after.
        ApiClient.service.logoutUser(CenterConstant.getToken()).enqueue(new EmptyResponseCallback());
    }
}
