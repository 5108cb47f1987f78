/*
 * Submits a registration: name, code, birthday, gender, application type and hospital, plus two
 * flags.
 */
package cn.quaderex.feitu.presenter.contract;

public interface IAppointmentPresenter {

    void submitRegistration(String name, String code, String birthDay, int gender, boolean toHomePage,
                            boolean fastDeclare, int applicationType, String hospitalCode);
}
