/*
 * One call that checks for an app update, with nothing passed in.
 */
package cn.quaderex.feitu.presenter.contract;

public interface UpdateContract {
    void checkUpdate();
}
