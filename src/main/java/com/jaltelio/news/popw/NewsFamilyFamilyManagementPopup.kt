package com.jaltelio.news.popw

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.common.model.Family
import com.jaltelio.news.R
import com.jaltelio.news.adapter.NewsFamilyFamilyManagementPopupAdapter
import razerdp.basepopup.BasePopupWindow

/**
 * The family filter below its anchor: a tap on a family calls back with it and its position and
 * closes. Data and selection may be set while it shows.
 */
class NewsFamilyFamilyManagementPopup(context: Context) : BasePopupWindow(context) {
    private val adapter = NewsFamilyFamilyManagementPopupAdapter()
    private var callback: ((Family, Int) -> Unit)? = null

    init {
        setContentView(R.layout.popup_news_family_family_management)
        setPopupGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.rv_family_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, position ->
            adapter.getItem(position)?.let { callback?.invoke(it, position) }
            dismiss()
        }
    }

    fun setOnItemSelectFamilyCallback(callback: (Family, Int) -> Unit) {
        this.callback = callback
    }

    fun setData(families: MutableList<Family>) = adapter.setData(families)

    fun setSelectPosition(position: Int) = adapter.setSelectPosition(position)
}
