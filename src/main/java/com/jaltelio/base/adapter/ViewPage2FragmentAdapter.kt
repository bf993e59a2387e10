package com.jaltelio.base.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2, in key order. Each fragment instance is its own item, so pages that
 * [setData] replaces are removed and the new ones shown.
 */
class ViewPage2FragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var fragments: SparseArray<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    fun setData(fragments: SparseArray<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size()

    override fun createFragment(position: Int): Fragment = fragments.valueAt(position)

    override fun getItemId(position: Int): Long = System.identityHashCode(fragments.valueAt(position)).toLong()

    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }
}
