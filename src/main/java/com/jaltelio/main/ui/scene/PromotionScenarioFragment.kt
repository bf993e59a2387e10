/*
 * Lists recommended scenes through SelectItemAdapter, whose lambda maps each scene to a name and
 * description pair; a tap opens RecommendedScenariosActivity with that scene's id.
 */
package com.jaltelio.main.ui.scene

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.common.model.RecommendedScene
import com.jaltelio.main.databinding.FragmentPromotionScenarioBinding
import com.jaltelio.scene.activity.RecommendedScenariosActivity
import com.jaltelio.scene.adapter.SelectItemAdapter
import com.jaltelio.scene.viewmodel.SceneViewModel

/** The "推荐场景" tab: the recommended scenes; one opens its page, where it can be added. */
class PromotionScenarioFragment : BaseMvvmFragment<FragmentPromotionScenarioBinding, SceneViewModel>() {
    private val adapter = SelectItemAdapter<RecommendedScene> { it.name to it.description }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.rvContentList?.layoutManager = LinearLayoutManager(context)
        mBinding?.rvContentList?.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            adapter.getItem(position)?.id?.let { RecommendedScenariosActivity.start(requireContext(), it) }
        }
    }

    override fun initData() {
        // recommendedScenes returns its own LiveData, observed with the view's lifecycle so that
        // updates stop when the view is destroyed.
        mViewModel.recommendedScenes().observe(viewLifecycleOwner) { adapter.setData(it) }
    }
}
