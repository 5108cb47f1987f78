package cn.quaderex.feitu.presenter.impl;

import android.content.Context;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntityDao;
import cn.quaderex.feitu.mvp.view.ConferenceLoginView;
import cn.quaderex.feitu.presenter.contract.ConferenceLoginPresenter;

/**
 * Function：视频会议登录的presenter. The accounts used are kept as EditTextHistoryEntity rows,
 * the most recently used first.
 */
public class ConferenceLoginPresenterImpl implements ConferenceLoginPresenter {
    final ConferenceLoginView view;
    private final EditTextHistoryEntityDao historyDao;

    public ConferenceLoginPresenterImpl(Context context, ConferenceLoginView view) {
        this.view = view;
        historyDao = DbManager.getInstance().getDaoSession().getEditTextHistoryEntityDao();
    }

    @Override
    public void loadHistory() {
        view.showHistory(historyDao.queryBuilder()
                .orderDesc(EditTextHistoryEntityDao.Properties.Time).list());
    }

    @Override
    public void onResume() {
        // Nothing to load again: the history is loaded when the screen is made and after each
        // login, and HistoryEditText keeps its list in step when an entry is deleted.
    }

    @Override
    public void selectHistory(EditTextHistoryEntity entity) {
        saveAccount(entity.getContent());
    }

    @Override
    public void login(String account, String password) {
        // The sign-in of the video service happens inside the room, which is not part of this
        // build (ConferenceVideoActivity stands in for it): here the account is recorded and the
        // room is opened.
        saveAccount(account);
        view.onLoginSuccess();
    }

    /** Adds the account to the history, or marks an existing entry as the latest used. */
    private void saveAccount(String account) {
        EditTextHistoryEntity entity = historyDao.queryBuilder()
                .where(EditTextHistoryEntityDao.Properties.Content.eq(account)).unique();
        if (entity == null) {
            entity = new EditTextHistoryEntity();
            entity.setContent(account);
        }
        entity.setTime(System.currentTimeMillis());
        historyDao.insertOrReplace(entity);
    }
}
