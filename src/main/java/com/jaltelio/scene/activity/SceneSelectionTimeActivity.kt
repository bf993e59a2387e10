/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and a TimePicker's hour and minute, and edits a
 * single timer time. The two picker helpers are used both here and on the effective-period screen.
 * The timer screen reuses the effective-period layout, hiding the whole-day and end rows, and
 * loads a TimeVo from the intent. The repeat dialog edits that TimeVo in place. Confirm stamps the
 * picked time on it, posts it as JSON on the trigger-time key and closes.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TimePicker
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.model.TimeVo
import com.jaltelio.scene.databinding.ActivitySceneTimeBinding
import com.jaltelio.scene.dialog.chooseRepeat
import com.jaltelio.scene.dialog.repeatText
import com.jaltelio.scene.viewmodel.SceneViewModel

/** Shows the time of a "yyyy-MM-dd HH:mm:ss" text. */
internal fun TimePicker.setTime(time: String?) {
    // 24-hour mode is set even when the text cannot be applied.
    setIs24HourView(true)
    // The result of formatTime is split on colons and applied only when it has exactly two parts.
    // For example "08:30" gives hour 8 and minute 30; any other shape leaves the picker unchanged.
    DateUtils.formatTime(time).split(":").takeIf { it.size == 2 }?.let {
        hour = it[0].toInt()
        minute = it[1].toInt()
    }
}

/** The chosen time, today, as "yyyy-MM-dd HH:mm:ss". */
internal fun TimePicker.time(): String = DateUtils.getCurDate() + " %02d:%02d:00".format(hour, minute)

/** A timer condition: the time and how it repeats. */
class SceneSelectionTimeActivity : BaseMvvmActivity<ActivitySceneTimeBinding, SceneViewModel>() {
    // The default has repeat type "1" and no time. initData replaces it only when the intent JSON
    // parses.
    private var timeVo = TimeVo(repeatType = "1")

    companion object {
        fun start(context: Context, timeVoJson: String?) {
            context.startActivity(Intent(context, SceneSelectionTimeActivity::class.java).putExtra("timeVo", timeVoJson))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText("定时")
        // A timer has one moment, so the whole-day box and the end picker are hidden, and the
        // begin picker is relabelled as the time.
        mBinding.cbWholeDay.gone()
        mBinding.llEnd.gone()
        mBinding.tvBeginLabel.text = "时间"
        mBinding.tvRepeat.onClick {
            // The current weeks preselect the dialog, and its result is written into timeVo at
            // once.
            chooseRepeat(this, timeVo.weeks) { type, weeks ->
                timeVo.repeatType = type
                timeVo.weeks = weeks
                mBinding.tvRepeat.text = "重复：" + repeatText(type, weeks)
            }
        }
        mBinding.tvItemOk.onClick {
            // The stored value carries today's date and 00 seconds.
            timeVo.time = mBinding.tpBegin.time()
            LiveDataBus.get().with("key_livedata_bus_SCENE_trigger_time_select").postValue(timeVo.toJson())
            finish()
        }
    }

    override fun initData() {
        // An empty, missing or unparsable extra leaves the default TimeVo.
        intent.getStringExtra("timeVo")?.takeIf { it.isNotEmpty() }
            ?.let { json -> runCatching { timeVo = gson(true).fromJson(json, TimeVo::class.java) } }
        // A null time leaves the picker showing its own current time.
        mBinding.tpBegin.setTime(timeVo.time)
        mBinding.tvRepeat.text = "重复：" + repeatText(timeVo.repeatType, timeVo.weeks)
    }
}
