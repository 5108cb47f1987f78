package cn.quaderex.feitu.adapter

import android.net.Uri
import cn.quaderex.model.entity.AdditionInfoBean

/**
 * One addition image of a study: the server's bean once uploaded, else the picked local image.
 */
class AdditionInfoItem(var bean: AdditionInfoBean?, val localUri: Uri?) {
    /** True while the image is being uploaded. */
    var isUploading: Boolean? = null
}
