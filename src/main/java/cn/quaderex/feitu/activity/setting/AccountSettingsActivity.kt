/*
 * Shows whether the stored user has WeChat bound, and lets them remove that binding. Tapping the
 * row opens a confirmation dialog only when wechatBind is 1. Confirming shows a loading indicator
 * and has the presenter send the unbind request. On success, reload clears the stored flag, saves
 * it and redraws the label. The dialog and presenter are built lazily by provider objects that
 * hold this activity, and setupViews must run after setContentView because it looks up views by
 * id.
 */
package cn.quaderex.feitu.activity.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.quaderex.base.BaseActivity
import cn.quaderex.callback.DialogCallback
import cn.quaderex.feitu.presenter.contract.ReloadView
import cn.quaderex.feitu.presenter.contract.UnbindContract
import cn.quaderex.feitu.user.UserShared
import cn.quaderex.view.ConfirmDialog
import com.quaderex.feituapp.R

class AccountSettingsActivity : BaseActivity(), View.OnClickListener, DialogCallback,
    ReloadView {
    /**
     * Built on first access by UnbindDialogProvider, which also attaches this activity to the new
     * dialog.
     */
    private val unbindDialog: ConfirmDialog by lazy(UnbindDialogProvider(this))
    private val presenter: UnbindContract by lazy(PresenterProvider(this))
    private fun setupViews() {
        findViewById<LinearLayout>(R.id.llAccountSettings).setOnClickListener(this)
        val userInfo = UserShared.getUserInfo(this)
        updateWechatBindView(userInfo.wechatBind)
    }

    private fun updateWechatBindView(state: Int) {
        // Only the value 1 counts as bound. 0 or any other number shows the unbound label in
        // black.
        if (state == 1) {
            findViewById<TextView>(R.id.tvWXBind).run {
                text = "已绑定"
            }
            findViewById<TextView>(R.id.tvWXBind).setTextColor(Color.RED)
        } else {
            findViewById<TextView>(R.id.tvWXBind).run {
                text = "未绑定"
            }
            findViewById<TextView>(R.id.tvWXBind).setTextColor(Color.BLACK)
        }
    }

    fun unbindWechat() {
        presenter.unbindWechat()
    }

    // Confirmed in the unbind dialog
    override fun initData() {
        showLoading()
        unbindWechat()
    }

    // The unbind dialog's buttons: confirm goes on to initData, cancel only closes it
    override fun onConfirm() {
        initData()
    }

    override fun onCancel() {
    }


    // Unbinding succeeded on the server
    override fun reload() {
        hideLoading()
        val userInfo = UserShared.getUserInfo(this)
        // The flag is cleared locally instead of refetched, so both the label and the next row tap
        // see 0 at once.
        userInfo.wechatBind = 0
        UserShared.saveUserInfo(this, userInfo)
        updateWechatBindView(userInfo.wechatBind)
        showToast("解除绑定成功")
    }

    override fun onUnbindFailed() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llAccountSettings -> {
                val userInfo = UserShared.getUserInfo(this)
                if (userInfo.wechatBind == 1) {
                    // The isShowing check keeps a second tap from showing the same dialog again
                    // while it is open.
                    if (!unbindDialog.isShowing) {
                        unbindDialog.show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        initStatusBar()
        setTitleText("账号绑定设置")
        initBackButton()
        setupViews()
    }

    /**
     * Rereads the stored flag so that a re-delivered activity shows the current binding state.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val userInfo = UserShared.getUserInfo(this)
        updateWechatBindView(userInfo.wechatBind)
    }

}
