/*
 * Lazy initializer for the dialog that confirms WeChat unbinding. It passes the activity to the
 * constructor along with fixed texts, then to attach on the new dialog.
 */
package cn.quaderex.feitu.activity.setting

import cn.quaderex.view.ConfirmDialog

internal class UnbindDialogProvider(private val activity: AccountSettingsActivity) :
    Function0<ConfirmDialog> {
    override operator fun invoke() = ConfirmDialog(
        activity,
        "确认解除绑定",
        "是否解除绑定，解除绑定后，您将不能使用微信快速登录医影APP",
        "继续解绑",
        "取消"
    ).apply { attach(activity) }
}
