package cn.quaderex.feitu.mvp.view;

import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;
import cn.quaderex.view.BaseView;

import java.util.List;

public interface ConferenceLoginView extends BaseView {
    /**
     * The saved accounts, the most recently used first.
     */
    void showHistory(List<EditTextHistoryEntity> historyEntityList);

    void onLoginSuccess();
}
