/*
 * Shows the scene screen as a tab strip over a ViewPager2. One page holds the user's own scenes,
 * and a second page with recommended scenes appears only when the family role is not "2". setData
 * fills two parallel collections, mArrayTabFragments and mProjectTabs, which share positions.
 * Every rebuild clears both collections, refills them, then resets the adapter and the tabs from
 * them. Login state gates the log and add buttons, and the device list from the shared view model
 * feeds the add popup.
 */
package com.jaltelio.main.ui.scene

import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EdgeEffect
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.adapter.ViewPage2FragmentAdapter
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.ProjectTabItem
import com.jaltelio.common.provider.LoginServiceProvider
import com.jaltelio.main.databinding.FragmentSceneBinding
import com.jaltelio.main.popw.AddDevicePopup
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel
import com.jaltelio.main.viewmodel.SharedDevicesViewModel
import com.jaltelio.network.manager.TokenManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import razerdp.basepopup.BasePopupWindow

class SceneFragment : BaseMvvmFragment<FragmentSceneBinding, HomeViewModel>() {

    /**
     * This view model is scoped to the activity, so the device list comes from whichever screen in
     * the same activity publishes it.
     */
    private val sharedViewModel: SharedDevicesViewModel by activityViewModels()
    private val mArrayTabFragments = SparseArray<Fragment>()
    private var mFragmentAdapter: ViewPage2FragmentAdapter? = null
    /**
     * Tab titles line up by index with the fragment keys in mArrayTabFragments, so tab i is titled
     * mProjectTabs[i].name.
     */
    private val mProjectTabs: MutableList<ProjectTabItem> = mutableListOf()
    private var mTabLayoutMediator: TabLayoutMediator? = null
    private val mDevices = mutableListOf<Devices>()
    var addDevicePopup: AddDevicePopup? = null
    private var role = ""
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTab()
        initListener()
    }

    /**
     * The tabs are rebuilt the same way in three cases: when a user is already logged in, when the
     * family id changes, and when the token-success bus event fires. Each rebuild rereads the role
     * first, so the page set follows the current role.
     */
    override fun initData() {
        if (TokenManager.isLogin()) {
            role = FamilyManager.getFamilyRole()
            showLog()
            // The clearing is needed because setData inserts at index 0 of mProjectTabs. Without
            // it, repeated rebuilds would stack duplicate titles at the front.
            mProjectTabs.clear()
            mArrayTabFragments.clear()
            setData()
            updateViewPagerData(mArrayTabFragments)
            mFragmentAdapter?.setData(mArrayTabFragments)
            mFragmentAdapter?.notifyItemRangeChanged(0, mArrayTabFragments.size());
        }
        // Each emission replaces mDevices.
        sharedViewModel.devicesLiveData.observe(this) {
            it?.let { devices ->
                mDevices.clear()
                mDevices.addAll(devices)
            }
        }
        FamilyManager.familyIdLiveData.observe(this) {
            role = FamilyManager.getFamilyRole()
            showLog()
            mProjectTabs.clear()
            mArrayTabFragments.clear()
            setData()
            updateViewPagerData(mArrayTabFragments)
            mFragmentAdapter?.setData(mArrayTabFragments)
            mFragmentAdapter?.notifyItemRangeChanged(0, mArrayTabFragments.size());
        }
        LiveDataBus.get().with("key_livedata_bus_token_succeed")
            .observe(this) {
                role = FamilyManager.getFamilyRole()
                showLog()
                mProjectTabs.clear()
                mArrayTabFragments.clear()
                setData()
                updateViewPagerData(mArrayTabFragments)
                mFragmentAdapter?.setData(mArrayTabFragments)
                mFragmentAdapter?.notifyItemRangeChanged(0, mArrayTabFragments.size());
            }
    }

    /**
     * The scene-log icon is hidden for role "2" and shown for any other role, including the
     * initial empty role.
     */
    private fun showLog(){
        if ("2" == role){
            mBinding?.ivItemSceneLogs?.gone()
        }else{
            mBinding?.ivItemSceneLogs?.visible()
        }
    }
    /**
     * Both click handlers send a logged-out user to login and stop there.
     */
    private fun initListener() {
        mBinding?.ivItemSceneLogs?.onClick {
            if (!TokenManager.isLogin()) {
                LoginServiceProvider.login(requireContext())
                return@onClick
            }
            ARouter.getInstance().build("/scene/activity/SceneLogActivity").navigation()

        }
        mBinding?.ivItemSceneAdd?.onClick {
            if (!TokenManager.isLogin()) {
                LoginServiceProvider.login(requireContext())
                return@onClick
            }
            // The popup is built once with mDevices and then reused. Later taps only reapply the
            // gravity, show the popup under the add icon and pass the current role.
            if (addDevicePopup == null) {
                addDevicePopup = AddDevicePopup(requireContext(), mDevices)
            }
            addDevicePopup?.setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            addDevicePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            addDevicePopup?.showPopupWindow(mBinding?.ivItemSceneAdd)
            addDevicePopup?.setData(role)
        }

    }
    /**
     * The adapter wraps mArrayTabFragments as filled by setData. While role still holds its
     * initial empty value, this first fill creates both pages.
     */
    private fun initTab() {
        setData()
        activity?.let {
            mFragmentAdapter = ViewPage2FragmentAdapter(childFragmentManager, lifecycle, mArrayTabFragments)
        }
        mBinding?.apply {
            viewPager.adapter = mFragmentAdapter
            viewPager.isUserInputEnabled = true
            // The limit equals the page count at setup, which is 1 or 2, so every page stays
            // alive. setData always adds at least one page, so the value is never 0.
            viewPager.offscreenPageLimit = mArrayTabFragments.size()
            mTabLayoutMediator = TabLayoutMediator(tabHome, viewPager) { tab, position ->
                tab.text = mProjectTabs[position].name
            }
            mTabLayoutMediator?.attach()
            tabHome.addOnTabSelectedListener(tabSelectedCall)
            // The first tab is styled here because the selection listener is not called for a tab
            // that was already selected before it was added.
            setTabTextSize(tabHome.getTabAt(0))
            setEdgeEffectColor(
                viewPager,
                ContextCompat.getColor(requireActivity(), android.R.color.white)
            )
        }
    }

    /**
     * The page set is chosen by role. With role "2", key 0 holds MySceneFragment and there is one
     * tab. With any other role, key 1 also holds PromotionScenarioFragment and there are two tabs.
     * Callers must clear both collections before calling this.
     */
    private fun setData() {
        mArrayTabFragments.append(0, MySceneFragment())
        mProjectTabs.add(0, ProjectTabItem(0, "我的场景"))
        if ("2" != role) {
            mArrayTabFragments.append(1, PromotionScenarioFragment())
            mProjectTabs.add(1, ProjectTabItem(1, "推荐场景"))
        }
    }

    /**
     * The tabs are rebuilt by hand from adapter.itemCount, so mProjectTabs must hold at least that
     * many entries. Assigning the adapter again at the end makes the ViewPager2 rebind its pages.
     */
    fun updateViewPagerData(newData: SparseArray<Fragment>) {
        val adapter = mBinding?.viewPager?.adapter as ViewPage2FragmentAdapter
        adapter.setData(newData)
        mBinding?.tabHome?.removeAllTabs()
        for (i in 0 until adapter.itemCount) {
            mBinding?.tabHome?.newTab()?.let {
                mBinding?.tabHome?.addTab(
                    it.setText(
                        mProjectTabs[i].name
                    )
                )
            }
        }
        mBinding?.viewPager?.adapter = adapter
    }

    private val tabSelectedCall = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            setTabTextSize(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        // Removing the custom view brings back the tab's plain text, so only the selected tab
        // shows the bold 20dp label.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView = null
        }
    }

    private fun setTabTextSize(tab: TabLayout.Tab?) {
        val tabView = TextView(requireContext())
        tabView.typeface = Typeface.DEFAULT_BOLD
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        tabView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.jaltelio.common.R.color.color_2D2D2D
            )
        )
        tabView.text = tab?.text
        tab?.customView = tabView
    }

    /**
     * The mediator is detached so the tab layout stops following the pager once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTabLayoutMediator?.detach()
    }

    private fun setEdgeEffectColor(viewPager: ViewPager2, color: Int) {
        // Index 0 is taken as the ViewPager2's internal RecyclerView. The decoration's onDraw runs
        // on every draw pass, so the left and right glows are recolored each time before the items
        // are drawn.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                getEdgeEffectLeft(parent)?.setColor(color)
                getEdgeEffectRight(parent)?.setColor(color)
                super.onDraw(c, parent, state)
            }
        })
    }

    /**
     * The private RecyclerView field mLeftGlow is read by reflection. Any exception, or a field
     * that has not been created yet, gives null, and the caller then skips recoloring that side.
     */
    private fun getEdgeEffectLeft(recyclerView: RecyclerView): EdgeEffect? {
        try {
            val clazz = RecyclerView::class.java
            val mLeftGlow = clazz.getDeclaredField("mLeftGlow")
            mLeftGlow.isAccessible = true
            return mLeftGlow.get(recyclerView) as EdgeEffect
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * This works the same way as getEdgeEffectLeft, but reads the private field mRightGlow
     * instead.
     */
    private fun getEdgeEffectRight(recyclerView: RecyclerView): EdgeEffect? {
        try {
            val clazz = RecyclerView::class.java
            val mRightGlow = clazz.getDeclaredField("mRightGlow")
            mRightGlow.isAccessible = true
            return mRightGlow.get(recyclerView) as EdgeEffect
        } catch (e: Exception) {

        }
        return null
    }
}
