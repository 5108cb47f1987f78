/*
 * Changes one info field, named by type, from its old value to a new value.
 */
package cn.quaderex.feitu.presenter.contract;

public interface ModifyInfoContract {

    void modifyInfo(String type, String oldValue, String value);
}
