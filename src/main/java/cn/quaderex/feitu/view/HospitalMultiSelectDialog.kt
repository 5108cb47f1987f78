/*
 * Shows a searchable multi-select list with a select-all header row. Callers must load and open it
 * through showItems, because the show() override throws. The items list backs the adapter.
 * filterItems narrows that list and keeps a full snapshot in originalItems so that later searches
 * start from every item. Item clicks are also written into that snapshot. After each load or
 * click, allSelected is recomputed and updateSelectAllViews redraws the header. Search,
 * select-all, close and confirm are handled by listener objects that receive this dialog.
 */
package cn.quaderex.feitu.view

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import cn.quaderex.common2.util.LogUtil
import cn.quaderex.feitu.adapter.AuthWardsItem
import cn.quaderex.feitu.adapter.MultiSelectAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaderex.feituapp.R
import cn.quaderex.feitu.R as FeituR

class HospitalMultiSelectDialog(context: Context) : BaseDialog(context), BaseQuickAdapter.OnItemClickListener {
    internal val TAG = HospitalMultiSelectDialog::class.java.simpleName
    var listener: SelectionListener? = null

    /**
     * This is the same list instance the adapter displays, so changing its contents and then
     * notifying the adapter is enough to refresh the list.
     */
    internal val items = ArrayList<AuthWardsItem>()
    /**
     * Read once in init and used by updateSelectAllViews to colour the select-all text.
     */
    private var normalColor: Int = 0
    private var selectedColor: Int = 0

    internal val adapter: MultiSelectAdapter<AuthWardsItem>

    private var selectAllView: View? = null
    internal var searchView: SearchView? = null
    internal var allSelected = false
    private var selectAllText: TextView? = null
    private var selectAllIcon: ImageView? = null
    // Full unfiltered list, filled once the first search runs
    internal val originalItems = ArrayList<AuthWardsItem>()
    /**
     * False after each fresh showItems. It becomes true at the first search, which tells
     * filterItems that originalItems already holds the full list.
     */
    private var filtering = false

    abstract class SelectionListener {
        abstract fun onItemsSelected(sectionIdList: List<String>)
    }

    init {
        val contentView = View.inflate(context, R.layout.dialog_patsection_selected_layout, null)
        normalColor = context.resources.getColor(R.color.report_edittext_enable_color)
        selectedColor = context.resources.getColor(R.color.text_used_color_blue)
        initContentView(contentView)
        findViewById<TextView>(FeituR.id.tvTitle).setText("病区")
        adapter = MultiSelectAdapter(context, R.layout.item_hospital_multiselect, items)
        findViewById<RecyclerView>(FeituR.id.rvList).adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(FeituR.id.rvList).setLayoutManager(layoutManager)
        // The select-all row reuses the item layout so it looks like a list row. It is attached as
        // an adapter header only in showItems.
        selectAllView = View.inflate(context, R.layout.item_hospital_multiselect, null)
        selectAllText = selectAllView?.findViewById(R.id.tv_hospital_name)
        selectAllText?.setText("全选")
        searchView = findViewById(R.id.searchbar_text)
        searchView?.queryHint = "输入病区"
        searchView?.setOnQueryTextListener(SearchQueryListener(this))
        searchView?.setOnClickListener(SearchIconClickListener(this))
        selectAllIcon = selectAllView?.findViewById(R.id.iv_hospital_selected)
        selectAllView?.setOnClickListener(SelectAllClickListener(this))
        // Taps on list rows arrive in onItemClick below. Taps on the header go to the select-all
        // listener.
        adapter.setOnItemClickListener(this)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(context.getDrawable(R.drawable.divider_patsection_item))
        findViewById<RecyclerView>(FeituR.id.rvList).addItemDecoration(itemDecoration)
        findViewById<TextView>(FeituR.id.tvClose).setOnClickListener(DismissClickListener(this))
        findViewById<TextView>(FeituR.id.tvSave).setOnClickListener(HospitalConfirmClickListener(this))
    }

    override fun show() {
        throw IllegalStateException("Use show(list) for replacement")
    }

    /**
     * Matching is a case-sensitive substring test on the item title, so an empty search string
     * keeps every item.
     */
    fun filterItems(searchStr: String) {
        val filteredItems = ArrayList<AuthWardsItem>()
        // Later searches read from the snapshot, so a search can widen the results again, not only
        // narrow them.
        if (filtering) {
            for (item in originalItems) {
                if (item.getItemTitle().contains(searchStr)) filteredItems.add(item)
            }
        } else {
            // On the first search the current items become the full snapshot before filtering
            // starts.
            originalItems.clear()
            originalItems.addAll(items)
            for (item in items) {
                if (item.itemTitle.contains(searchStr)) filteredItems.add(item)
            }
        }
        filtering = true

        items.clear()
        items.addAll(filteredItems)
        // The select-all row stays visible only when nothing is filtered out. For example, 5 of 5
        // matches shows it, but 3 of 5 hides it.
        selectAllView?.visibility = if (originalItems.size == items.size) View.VISIBLE else View.GONE

        adapter.notifyDataSetChanged()
    }

    fun showItems(list: List<AuthWardsItem>) {
        // Collapses the search box on every load.
        searchView?.setIconified(true)
        // A fresh open resets the search state and the header before the dialog is shown.
        if (!isShowing) {
            filtering = false
            originalItems.clear()
            items.clear()
            items.addAll(list)
            if (items.size > 0) {
                // Checking the header count keeps repeated opens from stacking a second select-all
                // header.
                if (adapter.headerLayoutCount == 0) {
                    adapter.addHeaderView(selectAllView)
                }
                // True only if every item is selected, as in PatSectionSelectDialog.
                allSelected = list[0].isSelected
                for (item in list) {
                    if (item.isSelected != allSelected) {
                        allSelected = false
                        break
                    }
                }
                updateSelectAllViews(allSelected)
            } else {
                // With no items there is nothing to select, so the header is removed.
                adapter.removeAllHeaderView()
            }
            adapter.notifyDataSetChanged()
            super.show()
        } else {
            // When the dialog is already open, only the contents change. The search snapshot and
            // allSelected are kept as they were.
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        selectAllView?.visibility = View.VISIBLE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position >= 0 && position < items.size) {
            val item = items[position]
            val selected = item.isSelected
            item.isSelected = !selected

            // The click position indexes items. The adapter row is offset by the header, so item 0
            // is row 1 while the select-all header is present.
            this.adapter.notifyItemChanged(position + this.adapter.headerLayoutCount)
            // Mirror the toggle into the unfiltered list
            if (originalItems.size > 0) {
                // The first snapshot entry with the same title is found. It is set to the new
                // state rather than toggled, so it ends up matching the displayed item.
                var i = 0
                for (hospital in originalItems) {
                    if (hospital.itemTitle == item.itemTitle) {
                        break
                    }
                    i++
                }
                val hospital = originalItems[i]
                hospital.isSelected = !selected
                originalItems[i] = hospital
            }

        }

        // Example: items selected as [true, false] gives false. [true, true] stays true. [false,
        // false] stays false, because the start value is false.
        val isSelectedAll = items[0].isSelected
        allSelected = items[0].isSelected
        for (hospital in items) {
            if (hospital.isSelected != isSelectedAll) {
                allSelected = false
                break
            }
        }
        LogUtil.log(TAG, "onItemClick :isSelectedAll: $allSelected")
        updateSelectAllViews(allSelected)
    }

    /**
     * The checkmark uses INVISIBLE rather than GONE, so the row keeps its width whether or not it
     * is checked.
     */
    fun updateSelectAllViews(isSelected: Boolean) {
        selectAllText?.setTextColor(if (isSelected) selectedColor else normalColor)
        selectAllIcon?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
