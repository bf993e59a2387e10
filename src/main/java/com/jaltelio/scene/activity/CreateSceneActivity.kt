/*
 * Runs the screen for creating or editing a scene: a list of trigger conditions and a list of
 * actions, each shown in a SwipeRecyclerView whose last row is normally an isAdd placeholder that
 * opens a picker. Pickers either act inline through dialogs or open other screens, and the JSON
 * strings that arrive on LiveDataBus keys are parsed by observers registered in initData, which
 * insert new rows before the placeholder or replace the row at selectPosition when isEdit is set.
 * conditionList and newActionVoList are kept in step with the adapters' data. After each change
 * the fixed row, swipe menus, save-button state, period row and dialog options are recomputed. The
 * adapters are created in initView, and initData uses them, so the adapters must exist before
 * initData runs.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.invisible
import com.jaltelio.base.ext.textChangeFlow
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.ext.visible
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.base.utils.numberToChineseNumeral
import com.jaltelio.base.weights.ClearEditText
import com.jaltelio.common.R
import com.jaltelio.common.dialog.HintContentDialog
import com.jaltelio.common.dialog.TimeSelectionMSDialog
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.ActionDeviceVo
import com.jaltelio.common.model.ActionVoList
import com.jaltelio.common.model.ConditionVoList
import com.jaltelio.common.model.DelayVo
import com.jaltelio.common.model.EffectiveTime
import com.jaltelio.common.model.Manual
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.common.model.SceneVo
import com.jaltelio.common.model.TimeVo
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.jaltelio.common.utils.MobileUtils
import com.jaltelio.glide.setUrl
import com.jaltelio.scene.adapter.ConditionSceneAdapter
import com.jaltelio.scene.adapter.ExecuteSceneAdapter
import com.jaltelio.scene.databinding.ActivityCreateSceneBinding
import com.jaltelio.scene.dialog.AddConditionDialog
import com.jaltelio.scene.dialog.AddExecutionDialog
import com.jaltelio.scene.dialog.SelectSceneIconDialog
import com.jaltelio.scene.viewmodel.SceneViewModel
import com.jaltelio.scene.widget.ExecuteCallBack
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreateSceneActivity : BaseMvvmActivity<ActivityCreateSceneBinding, SceneViewModel>() {

    /**
     * Assigned in initView. ExecuteCallBack wraps this adapter, so drag moves reorder its rows.
     */
    lateinit var executeSceneAdapter: ExecuteSceneAdapter
    /**
     * Read from the "sceneId" extra. A non-empty value triggers the details request, is the id
     * used for deletion and is sent as "id" when an edited scene is saved.
     */
    var sceneId = ""
    /**
     * Tells the bus observers whether a result replaces the row at selectPosition (true) or
     * becomes a new row (false). It is set to true when an existing row is tapped and to false
     * when a placeholder is tapped.
     */
    private var isEdit = false
    /**
     * One index is shared by the condition list and the action list, so it refers to whichever
     * list was tapped last. Tapping the condition placeholder resets it to -1, but tapping the
     * action placeholder leaves it unchanged.
     */
    private var selectPosition = -1
    /**
     * The value "1" from the "editscene" extra selects edit mode. Edit mode changes the title and
     * button text, may show the delete option, keeps the icon from the loaded scene and makes save
     * call editScene.
     */
    private var editScene = ""
    /**
     * True while multi-select mode is on. In that mode a tap toggles isSelect on real rows instead
     * of opening an editor, and the swipe menus of both lists are turned off.
     */
    var isShow = false
    /**
     * Sent as "iconId" on save. On a new scene it starts as the first icon in the list, and the
     * icon dialog changes it.
     */
    var iconId = ""
    /**
     * The scene's active period. A new scene starts as whole day today with repeatType "1", a
     * loaded scene rebuilds it from the details, and the period screen's bus result replaces it.
     * It becomes null if that result fails to parse.
     */
    private var effectiveTime: EffectiveTime? = null
    /**
     * Passed with isShowTime to AddConditionDialog.setShowItem. Both flags are recomputed by
     * checkConditionScene after every change to the conditions.
     */
    private var isShowManualOperation = true
    private var isShowTime = true
    /**
     * Filled from sceneIconLiveData and handed to SelectSceneIconDialog.
     */
    private val sceneIconList: MutableList<SceneIcon> = mutableListOf()

    /**
     * Mirrors conditionSceneAdapter's rows, including any placeholder. Save and updateBtnState
     * read this list, not the adapter, so every insert and removal is applied to both.
     */
    private val conditionList: MutableList<ConditionVoList> = mutableListOf()
    /**
     * Mirrors executeSceneAdapter's rows, including the trailing placeholder. updateBtnState
     * treats a size above 1 as having at least one real action.
     */
    private val newActionVoList: MutableList<ActionVoList> = mutableListOf()

    private val mSelectPosition: MutableList<Int> = mutableListOf()

    private lateinit var conditionSceneAdapter: ConditionSceneAdapter

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, CreateSceneActivity::class.java)
        }
    }

    /**
     * Sets the bar colours, registers the listeners, and builds both lists with swipe menus, tap
     * handlers, delete-button handlers and long-press handlers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = R.color.color_F6F6F6.getColorFromResource()// 状态栏
        window.navigationBarColor = R.color.color_F6F6F6.getColorFromResource()// 导航栏
        initListener()

        //  触发条件
        conditionSceneAdapter = ConditionSceneAdapter()
        mBinding.rvTriggerList.apply {
            setOnItemMenuClickListener(mConditionItemMenuClickListener)
            setSwipeMenuCreator(mConditionSwipeMenuCreator)
            // Row 0 is where initData puts the first placeholder, so its delete menu starts off.
            setSwipeItemMenuEnabled(0, false)
            layoutManager = LinearLayoutManager(context)
            adapter = conditionSceneAdapter
            isNestedScrollingEnabled = false
        }

        // 执行任务
        executeSceneAdapter = ExecuteSceneAdapter()
        mBinding.rvExecuteList.apply {
            setOnItemMenuClickListener(mExecuteItemMenuClickListener)
            setSwipeMenuCreator(mExecuteSwipeMenuCreator)
            setSwipeItemMenuEnabled(0, false)
            layoutManager = LinearLayoutManager(context)
            adapter = executeSceneAdapter
            isNestedScrollingEnabled = false
        }

        // The helper is attached only to the execute list, and both long-press handlers below
        // start drags through it.
        val itemTouchHelper = ItemTouchHelper(ExecuteCallBack(executeSceneAdapter))
        itemTouchHelper.attachToRecyclerView(mBinding.rvExecuteList)
        //item 点击事件
        conditionSceneAdapter.setOnItemClickListener { holder, position ->
            conditionItem(position)
        }
        //删除
        conditionSceneAdapter.setOnItemButtonListener { _, pos ->
            removeCondition(pos)
        }
        //item点击事件
        executeSceneAdapter.setOnItemClickListener { holder, position ->
            executeItem(position)
        }
        //删除
        executeSceneAdapter.setOnItemButtonListener { _, pos ->
            removeExecute(pos)
        }


        // Placeholder rows ignore long presses. The first long press on a real row enters
        // selection mode: it marks that row, shows the check icons in both lists, shows the top
        // bar and delete button, refreshes the count and turns off swipe menus in both lists.
        // Later long presses only start a drag. Returning true consumes the event.
        conditionSceneAdapter.setOnItemLongClickListenerH { adapterHelper, position ->
            val item = conditionSceneAdapter.getItem(position)
            if (item?.isAdd == false) {
                if (!isShow) {
                    item.isSelect = true
                    conditionSceneAdapter.setIcon(true)
                    executeSceneAdapter.setIcon(true)
                    mBinding.clSelectLayoutTop.visible()
                    mBinding.llItemDelete.visible()
                    countSelctItem()
                    mBinding.rvTriggerList.setSwipeItemMenuEnabled(false)
                    mBinding.rvExecuteList.setSwipeItemMenuEnabled(false)
                }
                isShow = true
                itemTouchHelper.startDrag(adapterHelper)
            }

            return@setOnItemLongClickListenerH true
        }
        // Mirrors the condition handler: the first long press on a real action row enters
        // selection mode for both lists, and every long press on a real row starts a drag.
        executeSceneAdapter.setOnItemLongClickListenerH { adapterHelper, position ->
            val item = executeSceneAdapter.getItem(position)
            if (item?.isAdd == false) {
                if (!isShow) {
                    item.isSelect = true
                    conditionSceneAdapter.setIcon(true)
                    executeSceneAdapter.setIcon(true)
                    mBinding.clSelectLayoutTop.visible()
                    mBinding.llItemDelete.visible()
                    countSelctItem()
                    mBinding.rvTriggerList.setSwipeItemMenuEnabled(false)
                    mBinding.rvExecuteList.setSwipeItemMenuEnabled(false)
                }
                isShow = true
                itemTouchHelper.startDrag(adapterHelper)
            }
            return@setOnItemLongClickListenerH true
        }
    }

    /**
     * Asks for confirmation, then removes the row at pos from conditionList and from the adapter
     * so the two stay aligned. A manual condition replaces the whole list without a placeholder,
     * so removing one adds a fresh placeholder. For example, [manual] becomes [] and then [add].
     */
    private fun removeCondition(pos: Int) {
        HintContentDialog.Builder(this)
            .setContent("删除触发条件，是否继续？")
            .setLeftBtn("取消")
            .setRightBtn("继续删除")
            .setonCancelListener { it?.dismiss() }
            .setonConfirmListener {
                val item = conditionSceneAdapter.getItem(pos)
                conditionList.removeAt(pos)
                conditionSceneAdapter.removeAt(pos)
                conditionSceneAdapter.setSelectPosition(-1)
                if (item?.manual != null) {
                    val vo = ConditionVoList()
                    vo.isAdd = true
                    conditionList.add(vo)
                    conditionSceneAdapter.setData(conditionList)
                }
                // The removal can change the save state, the visibility of the period row and
                // which condition types the add dialog offers, so all three are refreshed.
                updateBtnState()
                checkTimeShow()
                checkConditionScene()
                it?.dismiss()
            }
            .show()
    }

    /**
     * Asks for confirmation, then removes the action at pos from newActionVoList and from the
     * adapter together. The action placeholder stays at the end, so no new row is needed.
     */
    private fun removeExecute(pos: Int) {

        HintContentDialog.Builder(this)
            .setContent("删除执行任务，是否继续？")
            .setLeftBtn("取消")
            .setRightBtn("继续删除")
            .setonCancelListener { it?.dismiss() }
            .setonConfirmListener {

                newActionVoList.removeAt(pos)
                executeSceneAdapter.removeAt(pos)
                updateBtnState()
                it?.dismiss()
            }
            .show()
    }

    /**
     * In selection mode a tap toggles a real row's selection and updates the count. Otherwise, a
     * tap on the placeholder opens AddConditionDialog with the options allowed by
     * checkConditionScene. A tap on a real row records isEdit and selectPosition, then opens its
     * editor: device rows go to TriggerSceneDeviceActivity with "1", and time rows go to
     * SceneSelectionTimeActivity with the stored TimeVo as JSON. The bus observers in initData
     * later replace this row using those two fields.
     */
    private fun conditionItem(position: Int) {
        val item = conditionSceneAdapter.getItem(position)
        if (isShow) {
            if (item?.isAdd == false) {
                if (item.isSelect) {
                    item.isSelect = false
                } else {
                    item.isSelect = true
                }
                conditionSceneAdapter.notifyItemChanged(position)
                countSelctItem()
            }
        } else {
            if (item?.isAdd == true) {
                isEdit = false
                // With no row being edited, the index is cleared so a later result cannot
                // overwrite an older row.
                selectPosition = -1
                AddConditionDialog.Builder(this)
                    .setOnItemChooseCall {
                        addConditionItem(it)
                    }.setShowItem(isShowManualOperation, isShowTime)
                    .show()
            } else {
                isEdit = true
                selectPosition = position
                // A condition whose device is flagged deleted cannot be edited, only removed.
                // isEdit and selectPosition are already set when this returns.
                if (item?.deviceVo?.deviceIsDelete == true) {
                    Toaster.show("设备已删除，请重新添加！")
                    return
                }
                if (item?.deviceVo != null) {
                    TriggerSceneDeviceActivity.start(
                        this,
                        "1",
                        item.deviceVo?.deviceTagName.toString(),
                        item.deviceVo?.deviceId.toString(),
                        item.deviceVo?.productImage.toString(),
                        item.deviceVo?.roomName.toString(),
                        item.deviceVo?.toJson()
                    )
                } else if (item?.timeVo != null) {
                    SceneSelectionTimeActivity.start(this, item.timeVo?.toJson())
                }
            }
        }
    }


    /**
     * Works like conditionItem for the action list. Device rows open TriggerSceneDeviceActivity
     * with "2", and scene rows open SelectSceneActivity with the stored SceneVo and true. Delay
     * rows are edited in place through TimeSelectionMSDialog, which writes the new delayTime into
     * the row and refreshes only that position, with no bus round trip.
     */
    private fun executeItem(position: Int) {
        val item = executeSceneAdapter.getItem(position)
        if (isShow) {
            if (item?.isAdd == false) {
                if (item.isSelect) {
                    item.isSelect = false
                } else {
                    item.isSelect = true
                }
                executeSceneAdapter.notifyItemChanged(position)
                countSelctItem()
            }
        } else {
            if (item?.isAdd == true) {
                isEdit = false
                AddExecutionDialog.Builder(this)
                    .setOnItemChooseCall {
                        addExecutionItem(it)
                    }.show()
            } else {
                isEdit = true
                selectPosition = position
                if (item?.deviceVo?.deviceIsDelete == true) {
                    Toaster.show("设备已删除，请重新添加！")
                    return
                }
                if (item?.deviceVo != null) {
                    TriggerSceneDeviceActivity.start(
                        this,
                        "2",
                        item.deviceVo?.deviceTagName.toString(),
                        item.deviceVo?.deviceId.toString(),
                        item.deviceVo?.productImage.toString(),
                        item.deviceVo?.roomName.toString(),
                        item.deviceVo?.toJson()
                    )
                } else if (item?.sceneVo != null) {
                    SelectSceneActivity.start(this, item.sceneVo?.toJson(), true)
                } else if (item?.delayVo != null) {
                    TimeSelectionMSDialog.Builder(this)
                        .setOnItemChooseCall {
                            item.delayVo?.delayTime = it
                            executeSceneAdapter.notifyItemChanged(position)
                        }
                        .setEditData(item.delayVo?.delayTime)
                        .show()
                }
            }
        }
    }

    /**
     * Handles the choice from AddConditionDialog. "1" replaces all conditions with one manual row
     * and no placeholder, so nothing more can be added until it is removed. That row is made the
     * fixed position with its swipe menu on so it can be deleted. For example, [device, add]
     * becomes [manual]. "2" and "3" open the device and time pickers, whose results arrive on the
     * bus.
     */
    private fun addConditionItem(it: String) {
        when (it) {
            "1" -> {
                conditionList.clear()
                val vo = ConditionVoList()
                vo.manual = Manual("点击场景卡片页时")
                conditionList.add(vo)
                conditionSceneAdapter.setData(conditionList)
                mBinding.llItemSelectTime.gone()
                updateBtnState()
                conditionSceneAdapter.setFixedPosition(conditionSceneAdapter.data.size - 1)
                mBinding.rvTriggerList.setSwipeItemMenuEnabled(
                    conditionSceneAdapter.data.size - 1,
                    true
                )
            }
            "2" -> {
                // "1" marks the device picker as working for a condition, matching the "1" used
                // when editing a condition device.
                SceneSelectDeviceActivity.start(this, "1")
            }
            "3" -> {
                SceneSelectionTimeActivity.start(this, "")
            }
        }
    }

    /**
     * Handles the choice from AddExecutionDialog. Devices and scenes come back through bus
     * observers, and a delay is built here. The delay row has type "2" and is inserted before the
     * placeholder. For example, [device, add] (size 2) becomes [device, delay, add]: rows 0 and 1
     * get swipe menus, and row 2 is fixed without one. An empty list receives nothing.
     */
    private fun addExecutionItem(it: String) {
        when (it) {
            "1" -> {
                SceneSelectDeviceActivity.start(this, "2")
            }
            "2" -> {
                SelectSceneActivity.start(this, "")
            }
            "3" -> {
                TimeSelectionMSDialog.Builder(this)
                    .setOnItemChooseCall {
                        val vo = DelayVo()
                        vo.delayTime = it
                        val item = ActionVoList()
                        item.type = "2"
                        item.delayVo = vo
                        if (newActionVoList.size > 0) {
                            newActionVoList.add(newActionVoList.size - 1, item)
                        }
                        executeSceneAdapter.setData(newActionVoList)
                        executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)
                        for (i in 0 until executeSceneAdapter.data.size - 1) mBinding.rvExecuteList.setSwipeItemMenuEnabled(i, true)
                        mBinding.rvExecuteList.setSwipeItemMenuEnabled(
                            executeSceneAdapter.data.size - 1,
                            false
                        )
                    }
                    .show()
            }
        }
    }

    /**
     * Hides the period row when any condition is a time trigger, any is manual, or the adapter
     * holds exactly one row. Examples: [add] is hidden, [time, add] is hidden and [device, add]
     * shows it. Only the time flag is returned, and save uses it to force a whole-day period.
     */
    private fun checkTimeShow(): Boolean {
        var isTimeTrue = false
        var isManualTrue = false
        var isSingleRow = false
        conditionSceneAdapter.data.forEach {
            if (it.timeVo != null) {
                isTimeTrue = true
            }
            if (it.manual != null) {
                isManualTrue = true
            } else {
               if (conditionSceneAdapter.data.size == 1){
                   isSingleRow = true
               }
            }
        }
        if (isTimeTrue || isManualTrue || isSingleRow) {
            mBinding.llItemSelectTime.gone()
        } else {
            mBinding.llItemSelectTime.visible()
        }
        return isTimeTrue
    }

    /**
     * Gives every row the same red delete item, with the width from the dp_70 dimension. Which
     * rows actually show it is decided by setSwipeItemMenuEnabled calls elsewhere.
     */
    private val mConditionSwipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, position ->
            val width = resources.getDimensionPixelSize(com.jaltelio.base.R.dimen.dp_70)
            val addItem =
                SwipeMenuItem(this).setBackground(R.color.color_FF0000).setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(addItem) // 在Item右侧添加一个菜单。
        }

    /**
     * setOnItemMenuClickListener
     */
    private val mConditionItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        // Acts only for the right-side menu, where the only menu item, delete, is added.
        if (menuBridge.direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // Swipe deletion runs without a confirmation dialog. Otherwise it matches
            // removeCondition and then marks the new last row as fixed with its menu off. For
            // example, deleting the only row of [manual] leaves [add], with fixed position 0 and
            // no menu.
            val item = conditionSceneAdapter.getItem(position)
            conditionList.removeAt(position)
            conditionSceneAdapter.removeAt(position)
            conditionSceneAdapter.setSelectPosition(-1)
            if (item?.manual != null) {
                val vo = ConditionVoList()
                vo.isAdd = true
                conditionList.add(vo)
                conditionSceneAdapter.setData(conditionList)
            }
            conditionSceneAdapter.setFixedPosition(conditionList.size - 1)
            mBinding.rvTriggerList.setSwipeItemMenuEnabled(conditionSceneAdapter.data.size - 1, false)
            updateBtnState()
            checkTimeShow()
            countSelctItem()
            checkConditionScene()
        }
    }

    /**
     * Builds the same red delete item for the action list's rows.
     */
    private val mExecuteSwipeMenuCreator =
        SwipeMenuCreator { leftMenu, rightMenu, position ->
            val width = resources.getDimensionPixelSize(com.jaltelio.base.R.dimen.dp_70)
            val addItem =
                SwipeMenuItem(this).setBackground(R.color.color_FF0000).setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(addItem) // 在Item右侧添加一个菜单。
        }

    /**
     * setOnItemMenuClickListener
     */
    private val mExecuteItemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        // Swipe deletion of an action, without confirmation. The last row, the placeholder, is
        // then re-marked as fixed and its menu is turned off.
        if (menuBridge.direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            newActionVoList.removeAt(position)
            executeSceneAdapter.removeAt(position)
            executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)

            mBinding.rvExecuteList.setSwipeItemMenuEnabled(executeSceneAdapter.data.size - 1, false)
              updateBtnState()
              countSelctItem()

        }
    }

    /**
     * Sets up titles from the extras. A given sceneId requests the details, and the lists are
     * built when they arrive. Without one, each list is seeded with a single placeholder and the
     * period defaults to today 00:00:00 to 23:59:00 with repeatType "1". It then registers all bus
     * and view-model observers, which stay tied to this activity's lifecycle.
     */
    override fun initData() {
        sceneId = intent.getStringExtra("sceneId") ?: ""
        editScene = intent.getStringExtra("editscene") ?: ""
        if (editScene == "1") {
            mBinding.tbTitle.setMiddleText("编辑场景")
            mBinding.tvItemFound.text = "保存"
            // Role "2" gets no delete option. The save handler rejects the same role with a
            // message that it cannot edit scenes.
            if (FamilyManager.getFamilyRole() != "2") {
                mBinding.tbTitle.setRightText("删除")
                mBinding.tbTitle.getRightTextView().visible()
            }
        } else {
            mBinding.tbTitle.setMiddleText("创建场景")
            mBinding.tvItemFound.text = "创建"
        }
        if (sceneId.isNotEmpty()) {
            showLoading()
            mViewModel.sceneDetails(sceneId)
        } else {
            val vo = ConditionVoList()
            vo.isAdd = true
            conditionList.add(vo)
            conditionSceneAdapter.setData(conditionList)

            val newVo = ActionVoList()
            newVo.isAdd = true
            newActionVoList.add(newVo)
            executeSceneAdapter.setData(newActionVoList)

            executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)

                effectiveTime = EffectiveTime().apply {
                    wholeDay = true
                }
                effectiveTime?.beginTime = DateUtils.getCurDate() + " 00:00:00"
                effectiveTime?.endTime = DateUtils.getCurDate() + " 23:59:00"
                effectiveTime?.repeatType = "1"
                effectiveTime?.weeks = ""

        }

        // Loads a saved scene: icon, name, period label, both lists with placeholders and
        // effectiveTime, then refreshes every derived state. A null result only dismisses the
        // loading indicator.
        mViewModel.sceneDetailsLiveData.observe(this) { detailsData ->
            dismissLoading()
            detailsData?.let {
                iconId = it.iconId ?: ""
                mBinding.ivItemIconSelect.setUrl(it.iconUrl)
                mBinding.etSceneName.setText(it.name.toString())
                // A partial-day period is shown as the repeat label plus "begin-end". When
                // compareTime(end, begin) returns zero or less, such as for an end earlier than
                // the begin, 次日 (next day) is put before the end time. Whole-day periods show only
                // the repeat label, or the weekday list for "4".
                if (it.wholeDay == false) {

                    val beginTime = DateUtils.formatTime(it.beginTime)
                    val endTime = DateUtils.formatTime(it.endTime)
                    var nextDay = ""
                    if (DateUtils.compareTime(endTime, beginTime) <= 0) {
                        nextDay = "次日"
                    }
                    if (it.repeatType == "0") {
                        mBinding.tvTime.text = "仅一次 $beginTime" + "-" + nextDay + endTime
                    } else if (it.repeatType == "1") {
                        mBinding.tvTime.text = "每天 $beginTime" + "-" + nextDay + endTime
                    } else if (it.repeatType == "2") {
                        mBinding.tvTime.text = "法定工作日 $beginTime" + "-" + nextDay + endTime
                    } else if (it.repeatType == "3") {
                        mBinding.tvTime.text = "法定节假日 $beginTime" + "-" + nextDay + endTime
                    } else if (it.repeatType == "4") {
                        mBinding.tvTime.text = "自定义日期 $beginTime" + "-" + nextDay + endTime
                    }
                } else {
                    if (it.repeatType == "0") {
                        mBinding.tvTime.text = "仅一次"
                    } else if (it.repeatType == "1") {
                        mBinding.tvTime.text = "每天"
                    } else if (it.repeatType == "2") {
                        mBinding.tvTime.text = "法定工作日"
                    } else if (it.repeatType == "3") {
                        mBinding.tvTime.text = "法定节假日"
                    } else if (it.repeatType == "4") {
                        // weeks is a comma-separated list. Each entry is mapped through
                        // numberToChineseNumeral and shown after "周".
                        val weeksList = it.weeks?.split(",")
                        val resultList = weeksList?.map {e-> numberToChineseNumeral(e)}
                        mBinding.tvTime.text = "周" + resultList?.joinToString("、")
                    }
                }
                // A non-empty server list gets a placeholder appended, with every real row
                // swipeable and the placeholder fixed. An empty list is turned into a single
                // manual row with no placeholder. The list is changed in place, handed to the
                // adapter, and copied into conditionList.
                it.conditionVoList?.let { list ->

                    if (list.size > 0) {
                        val vo = ConditionVoList()
                        vo.isAdd = true
                        list.add(vo)
                        conditionSceneAdapter.setFixedPosition(list.size - 1)
                        for (i in 0 until list.size - 1) mBinding.rvTriggerList.setSwipeItemMenuEnabled(i, true)
                        mBinding.rvTriggerList.setSwipeItemMenuEnabled(list.size - 1, false)
                    }else{
                        val vo = ConditionVoList()
                        vo.manual = Manual("点击场景卡片页时")
                        list.add(vo)
                        conditionSceneAdapter.setFixedPosition(list.size - 1)
                        mBinding.rvTriggerList.setSwipeItemMenuEnabled(list.size - 1, true)
                    }
                    conditionSceneAdapter.setData(it.conditionVoList)
                    conditionList.addAll(list)
                }
                // Copies the saved actions, appends the placeholder, and gives every row except
                // the placeholder a swipe menu.
                it.actionVoList?.let { list ->
                    newActionVoList.addAll(list)
                    val vo = ActionVoList()
                    vo.isAdd = true
                    newActionVoList.add(vo)
                    executeSceneAdapter.setData(newActionVoList)

                    executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)
                    for (i in 0 until executeSceneAdapter.data.size - 1) mBinding.rvExecuteList.setSwipeItemMenuEnabled(i, true)
                    mBinding.rvExecuteList.setSwipeItemMenuEnabled(executeSceneAdapter.data.size - 1, false)
                }
                // For whole-day scenes, today's 00:00:00 to 23:59:00 replaces the stored times.
                // Other scenes keep their stored begin and end, with null becoming "".
                effectiveTime = EffectiveTime().apply {
                    wholeDay = it.wholeDay == true
                }
                if (it.wholeDay == true) {
                    effectiveTime?.beginTime = DateUtils.getCurDate() + " 00:00:00"
                    effectiveTime?.endTime = DateUtils.getCurDate() + " 23:59:00"
                } else {
                    effectiveTime?.beginTime = it.beginTime ?: ""
                    effectiveTime?.endTime = it.endTime ?: ""
                }
                effectiveTime?.repeatType = it.repeatType ?: ""
                effectiveTime?.weeks = it.weeks ?: ""
                checkTimeShow()
                updateBtnState()
                checkConditionScene()
            }
        }
        // After a deletion succeeds, posts "succeed" on the scene-updated key so other screens can
        // refresh, then closes. The create and edit observers below do the same.
        mViewModel.deleteSceneItemLiveData.observe(this) {
            dismissLoading()
            it?.let { goback ->
                LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").postValue("succeed")
                finish()
            }
        }

        // Handles a TimeVo sent as JSON. A parse failure is logged and leaves item null, so
        // nothing changes. In edit mode the row at selectPosition gets the new time. Otherwise a
        // type "1" row is inserted before the last row, and the swipe menus and derived state are
        // rebuilt.
        LiveDataBus.get().with("key_livedata_bus_SCENE_trigger_time_select", String::class.java)
            .observe(this) {
                var item: TimeVo? = null
                if (it != null) {
                    runCatching { item = gson(true).fromJson<TimeVo>(it, object : TypeToken<TimeVo>() {}.type) }
                        .onFailure { it.printStackTrace() }
                }

                item?.let { bean ->
                    if (isEdit) {
                        conditionList[selectPosition].timeVo = bean
                    } else {
                        val vo = ConditionVoList()
                        vo.type = "1"
                        vo.timeVo = bean
                        if (conditionList.size > 0) {
                            conditionList.add(conditionList.size - 1, vo)
                        }
                    }
                    conditionSceneAdapter.setData(conditionList)
                    conditionSceneAdapter.setFixedPosition(conditionList.size - 1)
                    // Each rebuild re-marks the last row as the fixed, non-swipeable placeholder;
                    // the rows before it, earlier placeholders among them, get their menus back.
                    for (i in 0 until conditionSceneAdapter.data.size - 1) mBinding.rvTriggerList.setSwipeItemMenuEnabled(i, true)
                    mBinding.rvTriggerList.setSwipeItemMenuEnabled(conditionSceneAdapter.data.size - 1, false)
                    checkTimeShow()
                    updateBtnState()
                    checkConditionScene()
                }
            }
        // Handles a condition device sent as JSON. It replaces the device of the row being edited,
        // or inserts a type "0" row before the last row, then rebuilds the menus and derived state
        // as the time handler does.
        LiveDataBus.get().with("key_livedata_bus_SCENE_trigger_DEVICE_ACTION", String::class.java)
            .observe(this) {
                var item: ActionDeviceVo? = null
                if (it != null) {
                    runCatching { item = gson(true).fromJson<ActionDeviceVo>(it, object : TypeToken<ActionDeviceVo>() {}.type) }
                        .onFailure { it.printStackTrace() }
                }
                item?.let { bean ->
                    if (isEdit) {
                        conditionList[selectPosition].deviceVo = bean
                    } else {
                        val vo = ConditionVoList()
                        vo.type = "0"
                        vo.deviceVo = bean
                        if (conditionList.size > 0) {
                            conditionList.add(conditionList.size - 1, vo)
                        }
                    }
                    conditionSceneAdapter.setData(conditionList)
                    conditionSceneAdapter.setFixedPosition(conditionList.size - 1)
                    for (i in 0 until conditionSceneAdapter.data.size - 1) mBinding.rvTriggerList.setSwipeItemMenuEnabled(i, true)
                    mBinding.rvTriggerList.setSwipeItemMenuEnabled(conditionSceneAdapter.data.size - 1, false)
                    checkTimeShow()
                    updateBtnState()
                    checkConditionScene()
                }
            }
        // Turns each selected device into a type "0" action and inserts them as one block before
        // the placeholder, keeping their order. For example, [scene, add] plus d1 and d2 becomes
        // [scene, d1, d2, add]. An empty list has no placeholder to go before, so the block is
        // appended.
        LiveDataBus.get().with("key_livedata_bus_SCENE_DEVICE_ACTION", String::class.java).observe(this) {
            var item: MutableList<ActionDeviceVo>? = null
            if (it != null) {
                runCatching {
                    item =
                        gson(true).fromJson<MutableList<ActionDeviceVo>>(it, object : TypeToken<MutableList<ActionDeviceVo>>() {}.type)
                }
                    .onFailure { it.printStackTrace() }
            }
            item?.let { list ->
                val pList = mutableListOf<ActionVoList>()
                for (bean in list) {
                    val vo = ActionVoList()
                    vo.type = "0"
                    vo.deviceVo = bean
                    pList.add(vo)
                }
                if (newActionVoList.isNotEmpty()){
                    newActionVoList.addAll(newActionVoList.size - 1, pList)
                }else{
                    newActionVoList.addAll(pList)
                }
                executeSceneAdapter.setData(newActionVoList)

                executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)
                for (i in 0 until executeSceneAdapter.data.size - 1) mBinding.rvExecuteList.setSwipeItemMenuEnabled(i, true)
                mBinding.rvExecuteList.setSwipeItemMenuEnabled(executeSceneAdapter.data.size - 1, false)

            }
            // Runs even when parsing failed, so the button state is always refreshed.
            updateBtnState()
        }
        // Replaces the device of the action at selectPosition only in edit mode. Otherwise it just
        // redraws the list and re-marks the fixed row.
        LiveDataBus.get().with("key_livedata_bus_SCENE_EDIT_DEVICE_ACTION", String::class.java).observe(this) {
            var item: ActionDeviceVo? = null
            if (it != null) {
                runCatching {
                    item = gson(true).fromJson<ActionDeviceVo>(it, object : TypeToken<ActionDeviceVo>() {}.type)
                }
                    .onFailure { it.printStackTrace() }
            }
            item?.let { list ->
                if (isEdit) {
                    newActionVoList[selectPosition].deviceVo = list
                }
                executeSceneAdapter.setData(newActionVoList)
                executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)
                mBinding.rvExecuteList.setSwipeItemMenuEnabled(executeSceneAdapter.data.size - 1, false)
            }
            updateBtnState()
        }
        // Each scene becomes a type "1" action inserted at size-1, which keeps the selection
        // order: [add] plus s1 and s2 becomes [s1, add], then [s1, s2, add]. In edit mode every
        // entry overwrites the same row, so the last scene in the payload is the one that stays.
        LiveDataBus.get().with("key_livedata_bus_content_SCENE_select", String::class.java).observe(this) {
            var item: MutableList<SceneVo>? = null
            if (it != null) {
                runCatching {
                    item = gson(true).fromJson<MutableList<SceneVo>>(it, object : TypeToken<MutableList<SceneVo>>() {}.type)
                }
                    .onFailure { it.printStackTrace() }
            }
            item?.let { list ->

                for (bean in list) {
                    if (isEdit) {
                        newActionVoList[selectPosition].sceneVo = bean
                    } else {
                        val vo = ActionVoList()
                        vo.type = "1"
                        vo.sceneVo = bean
                        newActionVoList.add(newActionVoList.size - 1, vo)
                    }
                }
                executeSceneAdapter.setData(newActionVoList)
                executeSceneAdapter.setFixedPosition(newActionVoList.size - 1)
                for (i in 0 until executeSceneAdapter.data.size - 1) mBinding.rvExecuteList.setSwipeItemMenuEnabled(i, true)
                mBinding.rvExecuteList.setSwipeItemMenuEnabled(executeSceneAdapter.data.size - 1, false)            }
            updateBtnState()
        }
        // Stores the period sent by the period screen and rebuilds the label the same way the
        // details observer does. If parsing fails, effectiveTime becomes null, no repeatType
        // branch matches, and the label keeps its previous text.
        LiveDataBus.get().with("key_livedata_bus_SCENE_time_data", String::class.java)
            .observe(this) { data ->
                var item: EffectiveTime? = null
                if (data != null) {
                    runCatching {
                         item = gson(true).fromJson<EffectiveTime>(data, object : TypeToken<EffectiveTime>() {}.type)
                    }
                        .onFailure { it.printStackTrace() }
                }

                effectiveTime = item
                if (effectiveTime != null && effectiveTime?.wholeDay != true) {
                    val beginTime = DateUtils.formatTime(effectiveTime?.beginTime)
                    val endTime = DateUtils.formatTime(effectiveTime?.endTime)
                    var nextDay = ""
                    if (DateUtils.compareTime(endTime, beginTime) <= 0) {
                        nextDay = "次日"
                    }
                    if (effectiveTime?.repeatType == "0") {
                        mBinding.tvTime.text = "仅一次 $beginTime" + "-" + nextDay + endTime
                    } else if (effectiveTime?.repeatType == "1") {
                        mBinding.tvTime.text = "每天 $beginTime" + "-" + nextDay + endTime
                    } else if (effectiveTime?.repeatType == "2") {
                        mBinding.tvTime.text = "法定工作日 $beginTime" + "-" + nextDay + endTime
                    } else if (effectiveTime?.repeatType == "3") {
                        mBinding.tvTime.text = "法定节假日 $beginTime" + "-" + nextDay + endTime
                    } else if (effectiveTime?.repeatType == "4") {
                        mBinding.tvTime.text = "自定义日期 $beginTime" + "-" + nextDay + endTime
                    }
                } else {
                    if (effectiveTime?.repeatType == "0") {
                        mBinding.tvTime.text = "仅一次"
                    } else if (effectiveTime?.repeatType == "1") {
                        mBinding.tvTime.text = "每天"
                    } else if (effectiveTime?.repeatType == "2") {
                        mBinding.tvTime.text = "法定工作日"
                    } else if (effectiveTime?.repeatType == "3") {
                        mBinding.tvTime.text = "法定节假日"
                    } else if (effectiveTime?.repeatType == "4") {
                        val weeksList = effectiveTime?.weeks?.split(",")
                        val resultList = weeksList?.map {e-> numberToChineseNumeral(e)}
                        mBinding.tvTime.text = "周" + resultList?.joinToString("、")
                    }
                }

            }

        //场景图标
        mViewModel.sceneIcon()
        // On a new scene the first icon becomes the default iconId and image. In edit mode the
        // icon from the loaded scene is kept. A null list only clears sceneIconList.
        mViewModel.sceneIconLiveData.observe(this) { list ->
            sceneIconList.clear()
            list?.let {
                if (editScene != "1") {
                    iconId = it[0].id.toString()
                    mBinding.ivItemIconSelect.setUrl(it[0].mediumUrl)
                }
                sceneIconList.addAll(it)
            }
        }
        // Create success follows the same refresh-and-close path as deletion.
        mViewModel.createSceneLiveData.observe(this) {
            dismissLoading()
            it?.let { goback ->
                LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").postValue("succeed")
                finish()
            }
        }
        mViewModel.editSceneLiveData.observe(this) {
            dismissLoading()
            it?.let { goback ->
                LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").postValue("succeed")
                finish()
            }
        }
    }

    /**
     * Chooses the options AddConditionDialog offers. Any time condition hides both the manual and
     * time options, and any device condition hides the manual option. For example, [device, add]
     * leaves only the time option alongside the device one, and [time, add] allows only more
     * devices.
     */
    private fun checkConditionScene() {
        isShowManualOperation = true
        isShowTime = true
        conditionSceneAdapter.data.forEach {
            if (it.timeVo != null) {
                isShowManualOperation = false
                isShowTime = false
            }
            if (it.deviceVo != null) {
                isShowManualOperation = false
            }
        }

    }

    /**
     * Registers the handlers for the name field, delete, icon, period, save and the selection bar.
     */
    private fun initListener() {
        // An empty click handler lets the selection bar take taps, so they do not reach the views
        // beneath it.
        mBinding.clSelectLayoutTop.onClick { }
        // When a touch ends, the field shows the empty-name hint if the trimmed text is empty and
        // hides it otherwise.
        mBinding.etSceneName.setOnTouchListener(object : ClearEditText.OnTouchListener {
            override fun onTouchUp() {
                if (mBinding.etSceneName.text.toString().trim().isNotEmpty()) {
                    mBinding.tvSceneNameHint.invisible()
                } else {
                    mBinding.tvSceneNameHint.text = "场景名称不能为空！"
                    mBinding.tvSceneNameHint.visible()
                }
            }

        })
        // Ties the save-button state to typing, debounced as defined in setEditTextChange.
        mBinding.etSceneName.setEditTextChange()
        mBinding.tbTitle.rightTextView.onClick {
            HintContentDialog.Builder(this)
                .setContent("确定删除此场景？")
                .setLeftBtn("取消")
                .setRightBtn("删除")
                .setonCancelListener { it?.dismiss() }
                .setonConfirmListener {
                    it?.dismiss()
                    showLoading()
                    mViewModel.deleteSceneItem(sceneId)
                }
                .show()
        }

        mBinding.ivItemIconSelect.onClick {
            SelectSceneIconDialog.Builder(this)
                .setOnItemChooseCall { id, url ->
                    iconId = id
                    mBinding.ivItemIconSelect.setUrl(url)
                }
                .setData(sceneIconList)
                .show()
        }

        mBinding.llItemSelectTime.onClick {
            // Passes the current period as JSON, or null once a period result has failed to parse.
            SceneEffectivePeriodActivity.start(this, effectiveTime?.toJson())
        }

        // Save runs in order: the role check, a non-empty name, the character check from
        // MobileUtils, then collection of real rows (isAdd false) from both lists and the count
        // checks below. Only when all pass is a params map sent to the view model.
        mBinding.tvItemFound.onClick {
            if (FamilyManager.getFamilyRole() == "2") {
                Toaster.show("当前家庭权限不能编辑场景")
                return@onClick
            }
            val familyId = FamilyManager.getFamilyId()
            val name = mBinding.etSceneName.text.toString().trim()
            when {
                name.isEmpty() -> {
                    Toaster.show("请输入场景名称")
                }

                !MobileUtils.validateChineseNumberLetter(name) -> {
                    Toaster.show("名称仅支持中文、英文、数字的组合")

                }

                else -> {
                    //触发条件
                    val conditionVoList: MutableList<ConditionVoList> = mutableListOf()
                    //执行任务
                    val actionVoList: MutableList<ActionVoList> = mutableListOf()
                    //用于判断是否只设置时间显示或只进行操作
                    var isManual = false
                    var isConditionDeviceDeleted = false
                    conditionList.forEach {
                        if (it.isAdd == false) {
                            conditionVoList.add(it)
                            if (it.deviceVo?.deviceIsDelete == true) {
                                isConditionDeviceDeleted = true
                            }
                        }
                        // A manual row makes the scene manual, which changes its "type", forces a
                        // whole-day period and leaves out the conditions.
                        if (it.manual != null) {
                            isManual = true
                        }
                    }
                    //执行任务
                    var isActionDeviceDeleted = false
                    newActionVoList.forEach {
                        if (it.isAdd == false) {
                            actionVoList.add(it)
                            if (it.deviceVo?.deviceIsDelete == true) {
                                isActionDeviceDeleted = true
                            }
                        }
                    }
                    when {
                        // Checks run in order and only the first failure is shown: at least one
                        // condition and at most 100, at least one action and at most 100, then
                        // that the last action is not a delay. For example, actions [device,
                        // delay] are rejected.
                        conditionVoList.size == 0 -> {
                            Toaster.show("请设置触发条件")
                        }

                        conditionVoList.size > 100 -> {
                            Toaster.show("触发条件数量上限100")
                        }


                        actionVoList.size == 0 -> {
                            Toaster.show("请设置执行任务")
                        }

                        actionVoList.size > 100 -> {
                            Toaster.show("执行任务数量上限100")
                        }

                        actionVoList[actionVoList.size - 1].delayVo != null -> {
                            Toaster.show("请在延迟任务后添加执行设备或场景")
                        }

                        else -> {
                            val params: MutableMap<String, Any> = mutableMapOf()
                            params["name"] = name
                            if (isManual){
                                params["type"] =  "1"
                            }else{
                                params["type"] = "0"
                            }
                            params["iconId"] = iconId
                            params["groupId"] = familyId.toString()
                            // Manual scenes and scenes with a time condition are sent as whole day
                            // with repeatType "1" and no begin, end or weeks. Otherwise each
                            // effectiveTime field is sent through toString(), so wholeDay goes as
                            // the text "true" or "false".
                            val hasTime =checkTimeShow()
                            if (isManual || hasTime) {
                                params["wholeDay"] = true
                                params["repeatType"] = "1"
                            } else {
                                params["wholeDay"] = effectiveTime?.wholeDay.toString()
                                params["beginTime"] = effectiveTime?.beginTime.toString()
                                params["endTime"] = effectiveTime?.endTime.toString()
                                params["weeks"] = effectiveTime?.weeks.toString()
                                params["repeatType"] = effectiveTime?.repeatType.toString()
                            }
                            if (!isManual) {
                                params["conditionVoList"] = conditionVoList
                            }
                            params["actionVoList"] = actionVoList
                            showLoading()
                            // Editing adds the scene id, and the result arrives on
                            // editSceneLiveData. Creating uses createSceneLiveData.
                            if (editScene == "1") {
                                params["id"] = sceneId
                                mViewModel.editScene(params)
                            } else {
                                mViewModel.createScene(params)
                            }
                        }


                    }
                }

            }
        }

        // Leaves selection mode and copies the adapter rows back into both lists, keeping any
        // order set by dragging. The delete button below ends through it too.
        mBinding.ivItemSelectOk.onClick {
            conditionSceneAdapter.setIcon(false)
            executeSceneAdapter.setIcon(false)
            mBinding.clSelectLayoutTop.gone()
            mBinding.llItemDelete.gone()
            isShow = false
            mBinding.rvExecuteList.setSwipeItemMenuEnabled(true)
            mBinding.rvTriggerList.setSwipeItemMenuEnabled(true)
            conditionList.clear()
            newActionVoList.clear()
            newActionVoList.addAll(executeSceneAdapter.data)
            conditionList.addAll(conditionSceneAdapter.data)
        }
        // Removes the selected rows, leaves selection mode, then triggers the OK handler so both
        // lists are reloaded from the adapters and swipe menus come back on.
        mBinding.llItemDelete.onClick {

            deleteSelectItem()
            conditionSceneAdapter.setIcon(false)
            executeSceneAdapter.setIcon(false)
            mBinding.clSelectLayoutTop.gone()
            mBinding.llItemDelete.gone()
            isShow = false
            mBinding.ivItemSelectOk.performClick()
        }
    }

    /**
     * Counts selected rows across both adapters and shows the total in the top bar. Placeholders
     * are never counted, because only rows with isAdd false can be toggled.
     */
    private fun countSelctItem() {
        val conditionData = conditionSceneAdapter.data
        val executeData = executeSceneAdapter.data
        var number = 0
        for (i in conditionData) {
            if (i.isSelect) {
                number++
            }
        }
        for (i in executeData) {
            if (i.isSelect) {
                number++
            }
        }
        mBinding.tvItemSelectNumber.text = "已选择" + number + "个"
    }

    /**
     * Selected rows are gathered first and removed afterwards, so the adapter data is not changed
     * while it is being iterated. Rows are removed by object from both the list and the adapter.
     * If the condition adapter ends up empty, as when [manual] is selected and deleted, a
     * placeholder is added back. The action placeholder cannot be selected, so it stays.
     */
    private fun deleteSelectItem() {
        val conditionData = conditionSceneAdapter.data
        val executeData = executeSceneAdapter.data

        val conditionSelectList: MutableList<ConditionVoList> = mutableListOf()
        for (i in conditionData) {
            if (i.isSelect) {
                conditionSelectList.add(i)
            }
        }
        for (i in conditionSelectList) {
            conditionList.remove(i)
            conditionSceneAdapter.remove(i)
        }
        if (conditionSceneAdapter.data.size == 0) {
            val vo = ConditionVoList()
            vo.isAdd = true
            conditionList.add(vo)
            conditionSceneAdapter.setData(conditionList)
        }

        val executeSelectList: MutableList<ActionVoList> = mutableListOf()
        for (i in executeData) {
            if (i.isSelect) {
                executeSelectList.add(i)
            }
        }
        for (i in executeSelectList) {
            newActionVoList.remove(i)
            executeSceneAdapter.remove(i)
        }
        checkTimeShow()
        checkConditionScene()
        updateBtnState()
        // Every selected row has been removed, so the count is reset to zero directly.
        mBinding.tvItemSelectNumber.text = "已选择" + 0 + "个"
    }

    /**
     * 设置输入框监听
     */
    private fun EditText.setEditTextChange() {
        // flowOn(Dispatchers.IO) moves only the upstream text flow and debounce. onEach runs in
        // lifecycleScope, so updateBtnState touches views on its dispatcher, at most once per 300
        // ms pause in typing, and collection stops with the activity.
        this.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateBtnState()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * 更新创建按钮状态
     */
    private fun updateBtnState() {
        // Sets the name hint first: empty names and names that fail the character check each show
        // their own message, and valid names hide the hint.
        val hasName = mBinding.etSceneName.text.toString().trim().isNotEmpty()
        if (hasName) {
            if (!MobileUtils.validateChineseNumberLetter(mBinding.etSceneName.text.toString().trim())) {
                mBinding.tvSceneNameHint.text = "名称仅支持中文、英文、数字的组合"
                mBinding.tvSceneNameHint.visible()

            } else {
                mBinding.tvSceneNameHint.invisible()
            }
        } else {
            mBinding.tvSceneNameHint.text = "场景名称不能为空！"
            mBinding.tvSceneNameHint.visible()
        }

        var hasCondition = false
        val dataList: MutableList<ConditionVoList> = mutableListOf()
        for (i in conditionList) {
            if (i.isAdd == false) {
                dataList.add(i)
            }
        }
        if (dataList.size > 0) {
            hasCondition = true
        }
        var hasAction = false
        // Size above 1 means at least one real action besides the placeholder. For example,
        // [device, add] counts and [add] does not.
        if (newActionVoList.size > 1) {
            hasAction = true

        }
        // isSelected only drives the button's look. The save handler repeats its own checks
        // whatever this state is.
        mBinding.tvItemFound.isSelected = hasName && hasCondition && hasAction
    }
}
