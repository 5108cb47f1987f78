package cn.quaderex.feitu.presenter.view;

/**
 * View of AppointmentPresenter (预约登记).
 */
public interface AppointmentView extends RegisterView {
}
