/*
 * Shows one image full screen in a zoomable view, loaded either from a server path or from a local
 * URI. The only entry point is showImage; plain show() throws. The back button is the only control
 * in the layout that closes it.
 */
package cn.quaderex.feitu.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import cn.quaderex.base.AppConfig
import cn.quaderex.feitu.adapter.AdditionInfoItem
import com.bumptech.glide.Glide
import com.quaderex.feituapp.R
import com.github.chrisbanes.photoview.PhotoView
import cn.quaderex.feitu.R as FeituR

class FullScreenImageDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    fun showImage(bean: AdditionInfoItem?) {
        // The dialog is shown first so that onCreate has set the layout before the image view is
        // looked up below.
        super.show()
        val url = bean?.bean?.url
        // A bean without a server URL, or a null bean, falls back to its local URI.
        if (url == null) {
            Glide.with(context).load(bean?.localUri).into(findViewById<PhotoView>(FeituR.id.pvLargeImage))
        } else {
            Glide.with(context).load(AppConfig.picHeadUrl + url).into(findViewById<PhotoView>(FeituR.id.pvLargeImage))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_full_screen_image)
        // Touches outside the image do not dismiss it.
        setCanceledOnTouchOutside(false)
        val backBtn: View = findViewById(R.id.back_btn)
        backBtn.visibility = View.VISIBLE
        backBtn.setOnClickListener(BackButtonListener(this))
    }


    override fun show() {
        throw RuntimeException("use show(AdditionInfoBean)")
    }

}
