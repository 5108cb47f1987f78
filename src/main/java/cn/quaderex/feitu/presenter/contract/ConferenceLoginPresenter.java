/*
 * Calls of the video conference login screen; ConferenceLoginPresenterImpl records each used
 * account, newest first.
 */
package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;

public interface ConferenceLoginPresenter {
    void loadHistory();

    void onResume();

    void selectHistory(EditTextHistoryEntity entity);

    void login(String account, String password);
}
