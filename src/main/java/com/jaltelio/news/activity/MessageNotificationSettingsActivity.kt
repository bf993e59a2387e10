/*
 * Edits the do-not-disturb switch and its begin and end times, starting from the values passed to
 * start(). Tapping either time opens a 24-hour picker seeded from the shown text; the title bar's
 * right text sends the switch and both texts to disturbSetting. A non-null answer posts "succeed"
 * under the settings bus key and closes the screen.
 */
package com.jaltelio.news.activity

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.news.databinding.ActivityMessageNotificationSettingsBinding
import com.jaltelio.news.viewmodel.NewsViewModel

/** Do-not-disturb: the switch and its daily window ("HH:mm"); saving reports back on the settings bus key. */
class MessageNotificationSettingsActivity :
    BaseMvvmActivity<ActivityMessageNotificationSettingsBinding, NewsViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        window.setStatusBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        window.setNavigationBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        mBinding.apply {
            // A missing extra leaves the switch off.
            switchOnDisturb.isChecked = intent.getBooleanExtra("disturbStatus", false)
            tvBeginTime.text = intent.getStringExtra("beginTime")
            tvEndTime.text = intent.getStringExtra("endTime")
            tvBeginTime.onClick { pickTime(tvBeginTime) }
            tvEndTime.onClick { pickTime(tvEndTime) }
            tbTitle.rightTextView.onClick {
                showLoading()
                // Times are sent as the text shown, in the "HH:mm" form the picker writes.
                mViewModel.disturbSetting(
                    mapOf(
                        "disturbStatus" to switchOnDisturb.isChecked,
                        "beginTime" to tvBeginTime.text.toString(),
                        "endTime" to tvEndTime.text.toString()
                    )
                )
            }
        }
    }

    override fun initData() {
        mViewModel.disturbSettingLiveData.observe(this) {
            dismissLoading()
            // A null answer only ends the loading, keeping the screen open for another try.
            if (it != null) {
                LiveDataBus.get().with("key_livedata_bus_news_settings_succeed", String::class.java).value = "succeed"
                finish()
            }
        }
    }

    private fun pickTime(view: TextView) {
        // "22:30" gives hour 22 and minute 30; an unparsable part, or a text without ":", falls
        // back to 0, so "" opens the picker at 00:00.
        val time = view.text.split(":")
        // The last argument makes it a 24-hour picker; the chosen time is zero-padded, so 7 and 5
        // become "07:05".
        TimePickerDialog(this, { _, hour, minute ->
            view.text = String.format("%02d:%02d", hour, minute)
        }, time[0].toIntOrNull() ?: 0, time.getOrNull(1)?.toIntOrNull() ?: 0, true).show()
    }

    companion object {
        /**
         * A null status is passed as false.
         */
        fun start(context: Context, disturbStatus: Boolean?, beginTime: String, endTime: String) {
            context.startActivity(
                Intent(context, MessageNotificationSettingsActivity::class.java)
                    .putExtra("disturbStatus", disturbStatus == true)
                    .putExtra("beginTime", beginTime)
                    .putExtra("endTime", endTime)
            )
        }
    }
}
