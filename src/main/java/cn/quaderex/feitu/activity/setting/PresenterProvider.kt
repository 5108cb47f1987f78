/*
 * Lazy initializer for the settings activity's presenter: each invocation builds a new
 * UnbindPresenter whose view is that activity.
 */
package cn.quaderex.feitu.activity.setting

import cn.quaderex.feitu.presenter.impl.UnbindPresenter

internal class PresenterProvider(private val activity: AccountSettingsActivity) :
    Function0<UnbindPresenter> {
    override operator fun invoke() = UnbindPresenter(
        activity
    )
}
