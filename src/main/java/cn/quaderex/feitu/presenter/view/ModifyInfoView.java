package cn.quaderex.feitu.presenter.view;

import cn.quaderex.view.BaseView;

public interface ModifyInfoView extends BaseView {

    /** value is the new value as typed, before encoding. */
    void onModifyResult(boolean success, String type, String value, String message);
}
