/*
 * Closes the full-screen image dialog it was built with whenever the view is clicked.
 */
package cn.quaderex.feitu.view

import android.view.View

class BackButtonListener(val dialog: FullScreenImageDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
