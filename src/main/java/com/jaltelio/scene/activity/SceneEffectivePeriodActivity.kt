/*
 * Edits when an automatic scene may run and keeps the result in one EffectiveTime object. initData
 * parses the JSON from the intent into effectiveTime and then fills the whole-day box, the two
 * time pickers and the repeat label from it. The repeat dialog writes its type and weeks straight
 * into that same object. The confirm button copies the whole-day flag and the times into it, posts
 * it as JSON on a LiveDataBus key and closes the screen. Leaving any other way posts nothing, so
 * edits made only in the dialog are dropped.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.model.EffectiveTime
import com.jaltelio.scene.databinding.ActivitySceneTimeBinding
import com.jaltelio.scene.dialog.chooseRepeat
import com.jaltelio.scene.dialog.repeatText
import com.jaltelio.scene.viewmodel.SceneViewModel

/** When an automatic scene may run: all day or from a time to a time (an earlier end is the next day), and how it repeats. */
class SceneEffectivePeriodActivity : BaseMvvmActivity<ActivitySceneTimeBinding, SceneViewModel>() {
    /**
     * The default is a whole-day window with repeat type "1". initData replaces it only when the
     * intent carries JSON that parses; after that it is changed in place.
     */
    private var effectiveTime = EffectiveTime(true, repeatType = "1")

    companion object {
        // A null or empty effectiveTimeJson opens the screen on the default window.
        fun start(context: Context, effectiveTimeJson: String?) {
            context.startActivity(
                Intent(context, SceneEffectivePeriodActivity::class.java).putExtra("effectiveTime", effectiveTimeJson)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText("生效时间")
        // Checking whole day hides the from/to row, because confirm then ignores both pickers.
        // Setting isChecked in initData also fires this listener when the state changes.
        mBinding.cbWholeDay.setOnCheckedChangeListener { _, checked ->
            if (checked) mBinding.llTimeRange.gone() else mBinding.llTimeRange.visible()
        }
        mBinding.tvRepeat.onClick {
            // The current weeks are passed in so the dialog opens with the saved days already
            // marked.
            chooseRepeat(this, effectiveTime.weeks) { type, weeks ->
                effectiveTime.repeatType = type
                // These values live only in memory until confirm posts the object.
                effectiveTime.weeks = weeks
                mBinding.tvRepeat.text = "重复：" + repeatText(type, weeks)
            }
        }
        mBinding.tvItemOk.onClick {
            effectiveTime.wholeDay = mBinding.cbWholeDay.isChecked
            // Whole day stores today's date with 00:00:00 and 23:59:00, and the picker values are
            // not read.
            if (effectiveTime.wholeDay) {
                effectiveTime.beginTime = DateUtils.getCurDate() + " 00:00:00"
                effectiveTime.endTime = DateUtils.getCurDate() + " 23:59:00"
            } else {
                // time() puts each picker's hour and minute on today's date, so 22:00 to 06:00 is
                // stored exactly as picked.
                effectiveTime.beginTime = mBinding.tpBegin.time()
                effectiveTime.endTime = mBinding.tpEnd.time()
            }
            // The caller gets the whole object as JSON and must observe this exact key string.
            LiveDataBus.get().with("key_livedata_bus_SCENE_time_data").postValue(effectiveTime.toJson())
            finish()
        }
    }

    override fun initData() {
        // A missing or empty extra keeps the default. runCatching swallows any parse failure, so
        // bad JSON also keeps the default.
        intent.getStringExtra("effectiveTime")?.takeIf { it.isNotEmpty() }
            ?.let { json -> runCatching { effectiveTime = gson(true).fromJson(json, EffectiveTime::class.java) } }
        mBinding.cbWholeDay.isChecked = effectiveTime.wholeDay
        // setTime reads only the time part of the stored text. If that part cannot be split into
        // hour and minute, the picker keeps its own time.
        mBinding.tpBegin.setTime(effectiveTime.beginTime)
        mBinding.tpEnd.setTime(effectiveTime.endTime)
        mBinding.tvRepeat.text = "重复：" + repeatText(effectiveTime.repeatType, effectiveTime.weeks)
    }
}
