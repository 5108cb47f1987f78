// Stand-in for the Kotlin Android Extensions synthetic view accessors of the layout
// dialog_select_area_hospital_layout: each property looks its view up by id on the dialog (the
// layout holds it, so it is never null).
package kotlinx.android.synthetic.main.dialog_select_area_hospital_layout

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.quaderex.feituapp.R

val Dialog.tvArea: TextView get() = findViewById<TextView>(R.id.tvArea)!!
val Dialog.tvHospital: TextView get() = findViewById<TextView>(R.id.tvHospital)!!
val Dialog.viewSeparator: View get() = findViewById<View>(R.id.viewSeparator)!!
val Dialog.rvList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvList)!!
val Dialog.tvClose: TextView get() = findViewById<TextView>(R.id.tvClose)!!
