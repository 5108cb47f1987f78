/*
 * A multi-select dialog of PatSectionItem rows with a search box and a "select all" header row.
 * displayItems is the list that backs the adapter. allItems stays empty until the first search
 * copies the full list into it, and later searches filter from that copy. The dialog must be
 * opened with showItems, which resets this state when the dialog is not showing. Row clicks toggle
 * a row in both lists and refresh the header. ConfirmClickListener reads the lists at the end.
 */
package cn.quaderex.feitu.view

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import cn.quaderex.common2.util.LogUtil
import cn.quaderex.feitu.adapter.MultiSelectAdapter
import cn.quaderex.feitu.adapter.PatSectionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaderex.feituapp.R
import kotlinx.android.synthetic.main.dialog_patsection_selected_layout.*

class PatSectionSelectDialog(context: Context) : BaseDialog(context), BaseQuickAdapter.OnItemClickListener {

    // Null by default; confirming then only dismisses the dialog.
    private var listener: OnSelectedListener? = null
    internal val TAG = PatSectionSelectDialog::class.java.simpleName
    // This is set by the first filterItems call and cleared when showItems loads a new list. While
    // it is true, filtering reads from allItems.
    private var searching: Boolean = false
    // This list is the adapter's data, so it is only changed in place and each change is followed
    // by a notify call.
    internal val displayItems = mutableListOf<PatSectionItem>()
    // ConfirmClickListener and onItemClick use a non-empty size as the sign that a search snapshot
    // exists.
    internal val allItems = mutableListOf<PatSectionItem>()
    private var unselectedColor: Int = 0
    private var selectedColor: Int = 0
    internal val adapter: MultiSelectAdapter<PatSectionItem>
    private var selectAllView: View? = null
    private var selectAllText: TextView? = null
    internal var searchView: SearchView? = null
    private var selectedIcon: ImageView? = null

    init {
        val view = View.inflate(context, R.layout.dialog_patsection_selected_layout, null)
        unselectedColor = context.resources.getColor(R.color.report_edittext_enable_color)
        selectedColor = context.resources.getColor(R.color.text_used_color_blue)
        initContentView(view)
        adapter = MultiSelectAdapter(context, R.layout.item_hospital_multiselect, displayItems)
        rvList.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        rvList.layoutManager = layoutManager
        // The header reuses the row layout so its text and check icon look like the rows; it is
        // attached only by showItems.
        selectAllView = View.inflate(context, R.layout.item_hospital_multiselect, null)
        selectAllText = selectAllView?.findViewById<TextView?>(R.id.tv_hospital_name)
        selectAllText?.text = "全选"
        searchView = findViewById(R.id.searchbar_text)
        searchView?.queryHint = "输入申请科室"
        searchView?.setOnQueryTextListener(PatSectionSearchQueryListener(this))
        searchView?.setOnClickListener(SearchViewClickListener(this))
        selectedIcon = selectAllView?.findViewById<ImageView?>(R.id.iv_hospital_selected)
        selectAllView?.setOnClickListener(PatSectionSelectAllClickListener(this))
        // The dialog handles row clicks itself in onItemClick.
        adapter.onItemClickListener = this
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(context.getDrawable(R.drawable.divider_patsection_item))
        rvList.addItemDecoration(itemDecoration)
        tvClose.setOnClickListener(CloseClickListener(this))
        tvSave.setOnClickListener(ConfirmClickListener(this))
    }

    fun getDisplayItems(): MutableList<PatSectionItem> = displayItems

    fun getAdapter(): MultiSelectAdapter<PatSectionItem> = adapter

    fun getSearchView(): SearchView? = searchView

    fun getTag(): String = TAG

    override fun show() {
        // Throws IllegalStateException; showItems reaches the dialog's real show through
        // super.show().
        error("Use show(list) for replacement")
    }

    fun getListener(): OnSelectedListener? = listener

    abstract class OnSelectedListener {
        abstract fun onSelected(selectList: MutableList<String>)
    }

    fun setListener(listener: OnSelectedListener?) {
        this.listener = listener
    }

    // True only when the last list checked has every row selected.
    internal var allSelected: Boolean = false
    fun getAllItems(): MutableList<PatSectionItem> = allItems

    // On the first search, allItems keeps the full list; later searches filter from it.
    fun filterItems(searchStr: String) {
        // Matching is a case-sensitive substring test. With titles "Heart", "Head" and "Lung", the
        // query "He" keeps two rows, and the query "" restores all three.
        val items = ArrayList<PatSectionItem>()
        // A later query filters the snapshot, so a wider query brings back rows that a narrower
        // one removed.
        if (searching) {
            allItems.forEach { item ->
                if (item.itemTitle.contains(searchStr)) {
                    items.add(item)
                }
            }
        } else {
            // On the first search the full list is copied before displayItems is narrowed.
            allItems.clear()
            allItems.addAll(displayItems)
            displayItems.forEach { item ->
                if (item.itemTitle.contains(searchStr)) {
                    items.add(item)
                }
            }
        }
        searching = true
        displayItems.clear()
        displayItems.addAll(items)
        // The header shows only when the filter kept every row, for example for an empty query.
        if (allItems.size == displayItems.size) {
            selectAllView?.visibility = View.VISIBLE
        } else {
            selectAllView?.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    fun showItems(list: List<PatSectionItem>) {
        searchView?.let {
            it.isIconified = true
        }

        // Opening resets the search state, so the next search takes a fresh snapshot of the new
        // list.
        if (!isShowing) {
            searching = false
            allItems.clear()
            displayItems.clear()
            displayItems.addAll(list)
            if (displayItems.size > 0) {
                // The header count is checked so that reopening the dialog does not add a second
                // header.
                if (adapter.headerLayoutCount == 0) {
                    adapter.addHeaderView(selectAllView)
                }
                // Example: [true, true, false] starts true and drops to false at the third row;
                // [false, false] stays false.
                allSelected = list[0].isSelected
                for (item in list) {
                    if (item.isSelected != allSelected) {
                        allSelected = false
                        break
                    }
                }
                updateSelectAllState(allSelected)
            } else {
                // With no rows, the header is removed.
                adapter.removeAllHeaderView()
            }
            adapter.notifyDataSetChanged()
            super.show()
        } else {
            // While the dialog is showing, only the visible rows are replaced; searching and
            // allItems keep their values.
            displayItems.clear()
            displayItems.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // This undoes any GONE that filterItems set.
        selectAllView?.visibility = View.VISIBLE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes displayItems, so the header count is added back below to get the
        // adapter row.
        if (position in displayItems.indices) {
            val item = displayItems[position]
            val selected = item.isSelected
            item.isSelected = !selected
            this.adapter.notifyItemChanged(position + this.adapter.headerLayoutCount)
            // The match is the first row with the same title. Assigning !selected instead of
            // toggling means nothing flips back when both lists hold the same object, as they do
            // after filterItems copies references.
            if (allItems.size > 0) {
                var index = 0
                for (item2 in allItems) {
                    if (item2.itemTitle.equals(item.itemTitle)) {
                        break
                    }
                    index++
                }
                val patSectionItem = allItems[index]
                patSectionItem.isSelected = !selected
                allItems[index] = patSectionItem
            }
        }
        // The state is computed over the visible rows only. With a filter active, the header state
        // therefore describes the filtered rows.
        var isSelectedAll = displayItems[0].isSelected
        allSelected = displayItems[0].isSelected
        for (item in displayItems) {
            if (item.isSelected != isSelectedAll) {
                allSelected = false
                break
            }
        }
        LogUtil.d(TAG, "onItemClick :isSelectedAll: $allSelected")
        updateSelectAllState(allSelected)
    }

    fun updateSelectAllState(isSelectedAll: Boolean) {
        selectAllText?.let {
            it.setTextColor(if (isSelectedAll) selectedColor else unselectedColor)
        }
        selectedIcon?.let {
            // INVISIBLE rather than GONE keeps the icon's space, so the header text does not
            // shift.
            it.visibility = if (isSelectedAll) View.VISIBLE else View.INVISIBLE
        }
    }

    fun isAllSelected(): Boolean = allSelected

    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
    }

}
