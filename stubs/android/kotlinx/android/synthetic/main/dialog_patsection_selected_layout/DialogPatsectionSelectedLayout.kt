// Stand-in for the Kotlin Android Extensions synthetic view accessors of the layout
// dialog_patsection_selected_layout: each property looks its view up by id on the dialog (the
// layout holds it, so it is never null).
package kotlinx.android.synthetic.main.dialog_patsection_selected_layout

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.quaderex.feituapp.R

val Dialog.rvList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvList)!!
val Dialog.tvClose: TextView get() = findViewById<TextView>(R.id.tvClose)!!
val Dialog.tvSave: TextView get() = findViewById<TextView>(R.id.tvSave)!!
