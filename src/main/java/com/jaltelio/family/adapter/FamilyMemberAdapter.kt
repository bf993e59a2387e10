/*
 * Binds each member row with its nick name and a role label chosen from the role code.
 */
package com.jaltelio.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.family.databinding.LayoutFamilyMemberItemBinding

/** The family's members, each with its role as the member screens name it. */
class FamilyMemberAdapter : BaseRecyclerViewAdapter<HomeMembers, LayoutFamilyMemberItemBinding>() {

    /**
     * Each row is inflated unattached, and the RecyclerView attaches it itself.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutFamilyMemberItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyMemberItemBinding>,
        item: HomeMembers?,
        position: Int
    ) {
        holder.binding.tvMemberName.text = item?.nickName
        // "0" shows the creator label and "1" the administrator label; any other code, null
        // included, shows the visitor label.
        holder.binding.tvMemberRole.text = when (item?.role) {
            "0" -> "创建者"
            "1" -> "管理员"
            else -> "访客"
        }
    }
}
