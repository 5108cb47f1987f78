/*
 * One call that unbinds WeChat, with nothing passed in.
 */
package cn.quaderex.feitu.presenter.contract

interface UnbindContract {
    fun unbindWechat()
}
