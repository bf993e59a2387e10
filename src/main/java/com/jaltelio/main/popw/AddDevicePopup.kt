/*
 * Popup with two entries, add device and create scene. Each click first dismisses the popup, then
 * either toasts when role is "2" or opens the target screen through ARouter. role is read when the
 * user taps, so setData only has to run before that tap, not before construction.
 */
package com.jaltelio.main.popw

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.Devices
import com.jaltelio.main.R
import razerdp.basepopup.BasePopupWindow

/** The scene tab's "+" menu: add a device, create a scene; a visitor (role "2") may do neither. */
class AddDevicePopup(context: Context, private val devices: MutableList<Devices>) : BasePopupWindow(context) {
    private var role = ""

    init {
        setContentView(R.layout.popup_add_device)
        findViewById<View>(R.id.tv_popup_add_device).onClick {
            dismiss()
            if (role == "2") {
                Toaster.show("当前家庭权限不能添加设备")
                return@onClick
            }
            // The MACs are taken from the devices list at tap time and sent as a JSON array
            // string, so any change made to the list after construction is included.
            ARouter.getInstance().build("/bluetooth/activity/addDeviceactivity")
                .withString("devices", JSON.toJSONString(devices.map { it.mac })).navigation()
        }
        findViewById<View>(R.id.tv_popup_create_scene).onClick {
            dismiss()
            if (role == "2") {
                Toaster.show("暂无场景编辑权限")
                return@onClick
            }
            ARouter.getInstance().build("/scene/activity/CreateSceneActivity").navigation()
        }
    }

    fun setData(role: String) {
        this.role = role
    }
}
