/*
 * Shows a family's scenes in two two-column grids, one for manual scenes and one for automatic
 * scenes, and lets the user run them, switch them on or off, or open them for editing. The list is
 * requested through MainViewModel.sceneList whenever the login state, the family, connectivity or
 * a pull-to-refresh changes. The list observer then splits the result by type between the two
 * adapters. familyId and role are shared state: initData and its observers set them, while the
 * click handlers, the receiver and onRefresh read them. Most requests call showLoading first, and
 * each result observer calls dismissLoading.
 */
package com.jaltelio.main.ui.scene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.base.decoration.GridSpaceItemDecoration
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.NetworkUtil
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.sceneList
import com.jaltelio.common.provider.LoginServiceProvider
import com.jaltelio.main.databinding.FragmentMySceneBinding
import com.jaltelio.main.navigator.WrapContentGridLayoutManager
import com.jaltelio.main.ui.scene.adapter.MyAutomaticExecutionAdapter
import com.jaltelio.main.ui.scene.adapter.MyManualSceneAdapter
import com.jaltelio.main.viewmodel.MainViewModel
import com.jaltelio.network.manager.TokenManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MySceneFragment : BaseMvvmFragment<FragmentMySceneBinding, MainViewModel>(),
    OnRefreshListener {
    private lateinit var mManualAdapter: MyManualSceneAdapter
    private lateinit var mAutomaticAdapter: MyAutomaticExecutionAdapter
    /**
     * The current family; null stops every reload path from sending a list request.
     */
    private var familyId: String? = ""
    /**
     * Read only by the delete-result observer: true removes from the manual adapter, false from
     * the automatic one, at deleteSelectScenePosition.
     */
    private var deleteType = false
    private var deleteSelectScenePosition: Int = -1
    /**
     * A role of "2" hides the create button and turns item clicks into a no-permission toast
     * instead of opening the editor.
     */
    private var role: String? = ""


    /**
     * On each connectivity broadcast, swaps between the error layout and the empty layout, and if
     * the user is logged in it also reloads the list for the current family.
     */
    private val networkChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (NetworkUtil.isConnected(ArrowAppHelper.application)) {
                mBinding?.layoutError?.root?.gone()
                mBinding?.llEmptyLayout?.visible()
                if (TokenManager.isLogin()) {
                    familyId?.let {
                        showLoading()
                        mViewModel.sceneList(it)
                    }
                }
            } else {
                mBinding?.layoutError?.root?.visible()
                mBinding?.llEmptyLayout?.gone()
            }
        }
    }

    /**
     * Builds the views before initData attaches observers, so the adapters exist when the first
     * list result arrives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        checkNetworkAndUpdateUI()
        /**
         * 初始化刷新
         */
        mBinding?.refreshLayout?.apply {
            setEnableRefresh(true)//是否启用下拉刷新功能
            setEnableLoadMore(false)//是否启用上拉加载功能
            setOnRefreshListener(this@MySceneFragment)//刷新监听
        }
        initListener()

        // Both grids use two columns with 11dp spacing, and the decoration is inserted at index 0.
        val manualLayoutManager = WrapContentGridLayoutManager(activity, 2)
        mManualAdapter = MyManualSceneAdapter()
        mBinding?.rvManualScenario?.apply {
            layoutManager = manualLayoutManager
            addItemDecoration(
                GridSpaceItemDecoration(
                    2, DisplayUtil.dpToPx(11)
                ), 0
            )
            adapter = mManualAdapter
        }


        val automaticLayoutManager = WrapContentGridLayoutManager(activity, 2)
        mAutomaticAdapter = MyAutomaticExecutionAdapter()
        mBinding?.rvAutomaticScene?.apply {
            layoutManager = automaticLayoutManager
            addItemDecoration(
                GridSpaceItemDecoration(
                    2, DisplayUtil.dpToPx(11)
                ), 0
            )
            adapter = mAutomaticAdapter
        }

        // Sets didClick and redraws the row before navigating to the editor with this scene's id
        // in edit mode.
        mManualAdapter.setOnItemClickListener { view, i ->
            if ("2" != role) {
                val scene = mManualAdapter.getItem(i)
                scene?.didClick = true
                mManualAdapter.notifyItemChanged(i)
                ARouter.getInstance().build("/scene/activity/CreateSceneActivity")
                    .withString("sceneId", scene?.id).withString("editscene", "1").navigation()
            } else {
                Toaster.show("暂无场景编辑权限")
            }
        }
        mAutomaticAdapter.setOnItemClickListener { view, i ->
            if ("2" != role) {
                val scene = mAutomaticAdapter.getItem(i)
                scene?.didClick = true
                mAutomaticAdapter.notifyItemChanged(i)
                ARouter.getInstance().build("/scene/activity/CreateSceneActivity")
                    .withString("sceneId", scene?.id).withString("editscene", "1")
                    .navigation()
            } else
                Toaster.show("暂无场景编辑权限")
        }

        /**
         * 手动场景按钮 点击事件 执行场景
         */
        mManualAdapter.setOnItemButtonListener { _, i ->
            onManualScene(i)
        }
        /**
         * 自动场景开关 点击事件 执行场景
         */
        mAutomaticAdapter.setOnItemSwitchListener { checked, i ->
            onAutoScene(checked, i)
        }
        // Returning true consumes long presses, so they do nothing else.
        mManualAdapter.setOnItemLongClickListenerH { _, _ ->
            true
        }
        mAutomaticAdapter.setOnItemLongClickListenerH { _, _ ->
            true
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered in onStart and unregistered in onStop, so the calls stay paired;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        requireActivity().registerReceiver(networkChangeReceiver, filter)
    }

    override fun onStop() {
        super.onStop()

        requireActivity().unregisterReceiver(networkChangeReceiver)
    }

    /**
     * Applies the same layout swap as the receiver, but does not reload.
     */
    private fun checkNetworkAndUpdateUI() {
        // 初始化网络检测
        if (NetworkUtil.isConnected(ArrowAppHelper.application)) {
            // 网络已连接
            mBinding?.layoutError?.root?.gone()
            mBinding?.llEmptyLayout?.visible()

        } else {
            // 网络未连接
            mBinding?.layoutError?.root?.visible()
            mBinding?.llEmptyLayout?.gone()
        }
    }

    /**
     * Updates useStatus locally before the server answers, so the switch reflects the new state at
     * once.
     */
    private fun onAutoScene(checked: Boolean, i: Int) {
        val scene = mAutomaticAdapter.getItem(i)?.apply {
            this.didExecute = true
        }
        scene?.useStatus = checked
        mAutomaticAdapter.notifyItemChanged(i)
        scene?.id?.let {
            showLoading()
            mViewModel.startScene(it, checked)
        }
    }

    /**
     * Marks the scene as executed and redraws it; a missing scene or id sends no request.
     */
    private fun onManualScene(i: Int) {
        val scene = mManualAdapter.getItem(i)?.apply {
            this.didExecute = true
        }
        mManualAdapter.notifyItemChanged(i)
        scene?.id?.let {
            showLoading()
            mViewModel.doScene(it)
        }
    }

    private fun initListener() {
        // Logged-out users are sent to login instead of the create screen.
        mBinding?.tvItemCreatScene?.onClick {
            if (!TokenManager.isLogin()) {
                LoginServiceProvider.login(requireContext())
                return@onClick
            }
            ARouter.getInstance().build("/scene/activity/CreateSceneActivity").navigation()
        }
    }

    /**
     * Pull-to-refresh is enabled only while logged in; the token and logout events toggle it
     * afterwards.
     */
    override fun initData() {
        if (TokenManager.isLogin()) {
            familyId = FamilyManager.getFamilyId()
            familyId?.let {
                showLoading()
                mViewModel.sceneList(it)
            }
            mBinding?.refreshLayout?.setEnableRefresh(true)
            role = FamilyManager.getFamilyRole()
            if ("2" == role) {
                mBinding?.tvItemCreatScene?.gone()
            } else {
                mBinding?.tvItemCreatScene?.visible()
            }
        } else {
            mBinding?.refreshLayout?.setEnableRefresh(false)
        }
        // After login, re-reads the family and reloads the list.
        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            familyId = FamilyManager.getFamilyId()
            familyId?.let {
                showLoading()
                mViewModel.sceneList(it)
            }
            mBinding?.refreshLayout?.setEnableRefresh(true)
        }

        // On logout, empties both grids and hides their titles; no request is sent.
        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) {
            mBinding?.llEmptyLayout?.visible()
            mBinding?.tvManualTitle?.gone()
            mBinding?.tvAutoTitle?.gone()
            mManualAdapter.clear()
            mAutomaticAdapter.clear()
            mBinding?.refreshLayout?.setEnableRefresh(false)
        }

        // Each family change stores the new id and reloads; a null id only clears familyId.
        FamilyManager.getFamilyIdLiveData().observe(this) {
            familyId = it
            it?.let {
                showLoading()
                mViewModel.sceneList(it)

            }
        }

        // Every result ends the refresh spinner. Scenes of type "1" go to the manual grid, and all
        // others go to the automatic grid, including null entries. For example, types
        // ["1","2","1"] give 2 manual scenes and 1 automatic scene.
        mViewModel.getSceneListLiveData().observe(this) {
            dismissLoading()
            mBinding?.refreshLayout?.finishRefresh()
            it?.let {
                val manualScenes = mutableListOf<sceneList?>()
                val automaticScenes = mutableListOf<sceneList?>()
                for (scene in it) {
                    if (scene?.type == "1") {
                        manualScenes.add(scene)
                    } else {
                        automaticScenes.add(scene)
                    }
                }
                mBinding?.llEmptyLayout?.gone()

                if (manualScenes.isEmpty()) {
                    mBinding?.tvManualTitle?.gone()
                } else {
                    mBinding?.tvManualTitle?.visible()
                }
                if (automaticScenes.isEmpty()) {
                    mBinding?.tvAutoTitle?.gone()
                } else {
                    mBinding?.tvAutoTitle?.visible()
                }
                mManualAdapter.setData(manualScenes)
                mAutomaticAdapter.setData(automaticScenes)

                // An empty list still reaches setData, which clears both grids, and then it shows
                // the empty layout.
                if (it.size == 0) {
                    mBinding?.llEmptyLayout?.visible()
                    mBinding?.tvManualTitle?.gone()
                    mBinding?.tvAutoTitle?.gone()
                }
            } ?: kotlin.run {
                // 在列表为null时执行的逻辑
                if (NetworkUtil.isConnected(ArrowAppHelper.application)) {
                    // 网络已连接
                    mBinding?.llEmptyLayout?.visible()
                    // A null result while offline leaves the layouts unchanged, so the error
                    // layout stays visible.
                    mBinding?.tvManualTitle?.gone()
                    mBinding?.tvAutoTitle?.gone()
                }

            }
        }
        // Another part of the app can post this event to force a reload.
        LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").observe(this) {
            familyId?.let {
                showLoading()
                mViewModel.sceneList(it)
            }
        }
        // Any non-null result counts as success.
        mViewModel.getDoSceneLiveData().observe(this) {
            dismissLoading()
            it?.let {
                Toaster.show("执行成功")
            } ?: Toaster.show("执行失败")
        }
        // A failed switch reloads the list, so each switch shows the state the server kept.
        mViewModel.getStartSceneLiveData().observe(this) {
            dismissLoading()
            it?.let {
                Toaster.show("执行成功")
            } ?: run {
                Toaster.show("执行失败")
                familyId?.let { id -> mViewModel.sceneList(id) }
            }
        }
        // Removes only the row that was recorded before the delete, and then re-checks whether
        // each section and the whole list are empty.
        mViewModel.getDeleteSceneLiveData().observe(this) {
            dismissLoading()
            it?.let {
                if (deleteType) mManualAdapter.removeAt(deleteSelectScenePosition)
                else mAutomaticAdapter.removeAt(deleteSelectScenePosition)

                val manualCount = mManualAdapter.getData().size
                val automaticCount = mAutomaticAdapter.getData().size
                if (manualCount == 0) {
                    mBinding?.tvManualTitle?.gone()
                }
                if (automaticCount == 0) {
                    mBinding?.tvAutoTitle?.gone()
                }
                if (manualCount == 0 && automaticCount == 0) {
                    mBinding?.llEmptyLayout?.visible()
                }
            }
        }
        //只监听家庭权限
        FamilyManager.getFamilyIdLiveData().observe(this) {
            // A second observer on the same family LiveData refreshes role and the create button's
            // visibility after every family switch.
            role = FamilyManager.getFamilyRole()
            if ("2" == role) {
                mBinding?.tvItemCreatScene?.gone()
            } else {
                mBinding?.tvItemCreatScene?.visible()
            }
        }

        //只监听登录
        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            // Also applies the role after login, because the role is first read in initData only
            // when the user is already logged in.
            role = FamilyManager.getFamilyRole()
            if ("2" == role) {
                mBinding?.tvItemCreatScene?.gone()
            } else {
                mBinding?.tvItemCreatScene?.visible()
            }
        }

    }

    /**
     * When no request is sent, finishRefresh is called here; otherwise the list observer ends the
     * refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (TokenManager.isLogin()) {
            familyId?.let {
                showLoading()
                mViewModel.sceneList(it)
            } ?: refreshLayout.finishRefresh()
        } else refreshLayout.finishRefresh()
    }

    companion object {
        /**
         * Packs the id into the arguments under the key "id".
         */
        fun newInstance(id: Int): MySceneFragment {
            val args = Bundle()
            args.putInt("id", id)
            val fragment = MySceneFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
