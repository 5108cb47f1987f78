package cn.quaderex.feitu.mvp.view;

import cn.quaderex.view.BaseView;

/**
 * View of the settings screen. The presenter reports nothing back beyond BaseView.
 */
public interface SettingView extends BaseView {
}
