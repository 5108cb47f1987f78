package cn.quaderex.feitu.presenter.view;

import cn.quaderex.view.BaseView;

/**
 * Hears the reply of a registration (RegisterCallback): the account of AccountPresenter or the
 * appointment of AppointmentPresenter.
 */
public interface RegisterView extends BaseView {

    void onRegisterSuccess(String message);
}
