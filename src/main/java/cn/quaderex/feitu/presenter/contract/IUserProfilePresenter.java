/*
 * Updates the profile's introduction text and skill text, one call each.
 */
package cn.quaderex.feitu.presenter.contract;

public interface IUserProfilePresenter {

    void updateIntroduce(String introduce);

    void updateSkill(String skill);
}
