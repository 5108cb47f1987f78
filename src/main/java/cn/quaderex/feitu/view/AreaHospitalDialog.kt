/*
 * Shows a half-screen dialog where the user picks an area and then a hospital within it, with two
 * header tabs showing the current choice. Areas and their hospitals are read from the stored user
 * info in onCreate, and one RecyclerView switches between an area adapter and a hospital adapter.
 * The chosen area and hospital are kept in fields so they can be set before the views exist;
 * onCreate and showWithSelection then push them into the adapters and the header. Tapping a
 * hospital reports it to the listener and closes the dialog.
 */
package cn.quaderex.feitu.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.quaderex.feitu.adapter.HospitalSearchAdapter
import cn.quaderex.feitu.adapter.SelectableStringAdapter
import cn.quaderex.feitu.user.UserInfoBean
import cn.quaderex.feitu.user.UserShared
import cn.quaderex.model.entity.SearchHospitalBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaderex.feituapp.R
import kotlinx.android.synthetic.main.dialog_select_area_hospital_layout.*

/**
 * 在一个对话框中选择行政区和医院。
 */
class AreaHospitalDialog(context: Context) : BaseDialog(context), View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private val underlineDrawable by lazy { context.getDrawable(R.drawable.bg_bt_underline) }
    private val placeholderText by lazy { context.getString(R.string.please_select) }

    // Maps each zone name to its hospitals; a zone whose hospital list is null gets no entry, and
    // a repeated zone name keeps the last list.
    private val zoneHospitalMap = mutableMapOf<String, List<UserInfoBean.AreaHospitalsBean.AreaHospitalListBean>>()
    private val zoneNames = mutableListOf<String>()
    private var areaAdapter: SelectableStringAdapter? = null
    private var hospitalAdapter: HospitalSearchAdapter? = null

    // Held in fields so that a selection made before onCreate can still be applied there once the
    // adapters exist.
    private var selectedArea: String? = null
    private var selectedHospital: SearchHospitalBean? = null

    private var listener: OnHospitalSelectedListener? = null

    private val TAG = AreaHospitalDialog::class.java.simpleName

    init {
        // The dialog body takes the full width and half the screen height, e.g. 960 px on a
        // display 1920 px tall.
        val dialogView = View.inflate(context, R.layout.dialog_select_area_hospital_layout, null)
        val dispayMetrics = context.resources.displayMetrics
        val height = dispayMetrics.heightPixels / 2
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        setDialogView(dialogView, layoutParam)
    }

    fun setListener(listener: OnHospitalSelectedListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClose -> {
                dismiss()
            }
            // Returns to the area list and resets the header but keeps selectedArea and
            // selectedHospital, so picking the same area again keeps the hospital.
            R.id.tvArea -> {
                tvArea.text = placeholderText
                tvArea.background = underlineDrawable
                tvArea.isSelected = true
                viewSeparator.visibility = View.GONE
                tvHospital.text = ""
                tvHospital.visibility = View.GONE
                rvList.adapter = areaAdapter
                areaAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        tvClose.setOnClickListener(this)
        tvArea.setOnClickListener(this)
        viewSeparator.visibility = View.GONE
        tvHospital.text = ""
        tvHospital.visibility = View.GONE
        tvArea.text = placeholderText
        tvArea.background = underlineDrawable
        tvArea.isSelected = true

        rvList.layoutManager = LinearLayoutManager(context)

        //行政区列表
        val userInfoBean = UserShared.getUserInfo(context)
        // Zones with no hospital list still appear in the area list; tapping one updates the
        // header but leaves the area list shown.
        userInfoBean.areaHospitals?.also { list ->
            list.forEach {
                zoneNames.add(it.zoneName)
                it.areaHospitalList?.also { hostital ->
                    zoneHospitalMap[it.zoneName] = hostital
                }
            }
        }
        areaAdapter = SelectableStringAdapter(R.layout.item_select_area_hospital, zoneNames)
        areaAdapter?.setOnItemClickListener(this)
        // Applies any selection set before onCreate, when setSelectedArea and setSelectedHospital
        // could not reach the adapters because they were still null.
        areaAdapter?.setSelectedText(selectedArea)

        //医院列表
        hospitalAdapter = HospitalSearchAdapter(R.layout.item_select_area_hospital)
        hospitalAdapter?.setOnItemClickListener(this)
        hospitalAdapter?.setSelectedCode(selectedHospital?.hospitalCode)
        // Fills the hospital list for a preselected area so it has data if the dialog opens
        // straight onto it.
        if (selectedArea != null) {
            zoneHospitalMap[selectedArea!!]?.let { list ->
                val mlist = list.map { SearchHospitalBean(it.hospitalCode, it.hospitalName) }
                hospitalAdapter?.setNewData(mlist)
            }
        }

        updateHeaderViews(selectedArea, selectedHospital?.hospitalName)
        // Opens on the hospital list only when a hospital is already chosen.
        if (selectedHospital != null) {
            rvList.adapter = hospitalAdapter
        } else {
            rvList.adapter = areaAdapter
        }
        rvList.adapter?.notifyDataSetChanged()
    }

    override fun show() {
        // Plain show is blocked so that every opening goes through showWithSelection, which sets
        // the selection before calling super.show().
        throw IllegalStateException("Use show(String,String) for replacement")
    }

    fun setSelectedArea(selected: String?) {
        areaAdapter?.setSelectedText(selected)
        this.selectedArea = selected
    }

    fun setSelectedHospital(hospital: SearchHospitalBean?) {
        hospitalAdapter?.setSelectedCode(hospital?.hospitalCode)
        this.selectedHospital = hospital
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both adapters share this listener, so the adapter instance tells an area tap from a
        // hospital tap.
        if (adapter == areaAdapter) {
            val area = areaAdapter?.getItem(position) ?: return
            // A hospital chosen in another area does not stay chosen under this one.
            if (area != selectedArea) setSelectedHospital(null)
            setSelectedArea(area)
            updateHeaderViews(selectedArea, selectedHospital?.hospitalName)

            // Hospital entries become SearchHospitalBean objects with code and name, the form
            // HospitalSearchAdapter takes.
            zoneHospitalMap[area]?.let { list ->
                val mlist = list.map { SearchHospitalBean(it.hospitalCode, it.hospitalName) }
                hospitalAdapter?.setNewData(mlist)
                rvList.adapter = hospitalAdapter
                hospitalAdapter?.notifyDataSetChanged()
            }
        } else if (adapter == hospitalAdapter) {
            val hospital = hospitalAdapter?.getItem(position) ?: return
            setSelectedHospital(hospital)
            updateHeaderViews(selectedArea, selectedHospital?.hospitalName)
            // Reports the area held at this point together with the tapped hospital, then closes
            // the dialog.
            listener?.onHospitalSelected(selectedArea, hospital)
            this@AreaHospitalDialog.dismiss()
        }
    }

    // Stores the selection first, because Dialog.onCreate runs inside the first super.show() and
    // reads these fields.
    fun showWithSelection(selectedArea: String?, selectedHospital: SearchHospitalBean?) {
        setSelectedArea(selectedArea)
        setSelectedHospital(selectedHospital)
        updateHeaderViews(selectedArea, selectedHospital?.hospitalName)

        if (selectedHospital != null) {
            rvList.adapter = hospitalAdapter
        } else {
            rvList.adapter = areaAdapter
        }
        super.show()
        rvList.adapter?.notifyDataSetChanged()
    }

    private fun updateHeaderViews(selectedArea: String?, selectedHospital: String?) {
        // An empty area name counts as no area, so the hospital tab is hidden and the area tab
        // shows the placeholder. With an area set, the hospital tab appears underlined and shows
        // the hospital name or the placeholder.
        if (!selectedArea.isNullOrEmpty()) {
            tvArea.isSelected = false
            tvArea.text = selectedArea
            tvArea.text = selectedArea
            tvArea.background = null
            tvArea.isSelected = false
            viewSeparator.visibility = View.VISIBLE
            tvHospital.visibility = View.VISIBLE
            tvHospital.background = underlineDrawable
            if (!selectedHospital.isNullOrEmpty()) {
                tvHospital.text = selectedHospital
            } else {
                tvHospital.text = placeholderText
            }
        } else {
            viewSeparator.visibility = View.GONE
            tvHospital.visibility = View.GONE
            tvArea.text = placeholderText
            tvArea.background = underlineDrawable
            tvArea.isSelected = true
        }
    }


    // Called once per hospital tap, just before the dialog closes.
    interface OnHospitalSelectedListener {
        fun onHospitalSelected(zoneName: String?, hospital: SearchHospitalBean)
    }
}
