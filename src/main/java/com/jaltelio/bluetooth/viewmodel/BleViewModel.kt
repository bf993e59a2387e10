/*
 * Exposes each BleRepository request to the UI through its own LiveData. Every method starts its
 * call through the inherited launchUI and stores the result in its LiveData on success. On failure
 * it toasts the message and stores null, so observers see null after a failure. Each new call
 * replaces the previous value.
 */
package com.jaltelio.bluetooth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.DevicesList
import com.jaltelio.common.model.LogicBindDevice
import com.jaltelio.common.model.Rooms
import com.jaltelio.network.viewmodel.BaseViewModel

class BleViewModel : BaseViewModel() {
    /**
     * The repository is created on the first request, not with the view model.
     */
    private val bleRepository by lazy { BleRepository() }

    val devicesListLiveData = MutableLiveData<MutableList<DevicesList>?>()
    val recentNetworkLiveData = MutableLiveData<Boolean?>()
    val logicBindDeviceLiveData = MutableLiveData<LogicBindDevice?>()
    val roomsLiveData = MutableLiveData<MutableList<Rooms>?>()
    /**
     * The rename and move replies are kept untyped, as Any?.
     */
    val deviceNameLiveData = MutableLiveData<Any?>()
    val deviceRoomLiveData = MutableLiveData<Any?>()

    /** The device models matching params["keyword"] (all without one). */
    fun deviceslist(params: Map<String, String>) {
        // Setting value directly, rather than using postValue, relies on launchUI running both
        // lambdas on the main thread, as LiveData requires.
        launchUI(error = { code, message ->
            Toaster.show(message)
            devicesListLiveData.value = null
        }, block = { devicesListLiveData.value = bleRepository.deviceslist(params) })
    }

    /** Emits true once the device has come online. */
    fun recentNetwork(deviceName: String) {
        launchUI(error = { code, message ->
            Toaster.show(message)
            recentNetworkLiveData.value = null
        }, block = { recentNetworkLiveData.value = bleRepository.recentNetwork(deviceName) })
    }

    fun logicBindDevice(deviceName: String, sn: String, familyId: String) {
        launchUI(error = { code, message ->
            Toaster.show(message)
            logicBindDeviceLiveData.value = null
        }, block = { logicBindDeviceLiveData.value = bleRepository.logicBindDevice(deviceName, sn, familyId) })
    }

    fun rooms(groupId: String) {
        launchUI(error = { code, message ->
            Toaster.show(message)
            roomsLiveData.value = null
        }, block = { roomsLiveData.value = bleRepository.rooms(groupId) })
    }

    fun updateDeviceName(deviceId: String, deviceTagName: String) {
        launchUI(error = { code, message ->
            Toaster.show(message)
            deviceNameLiveData.value = null
        }, block = { deviceNameLiveData.value = bleRepository.updateDeviceName(deviceId, deviceTagName) })
    }

    fun updateDeviceRoom(deviceId: String, roomId: String) {
        launchUI(error = { code, message ->
            Toaster.show(message)
            deviceRoomLiveData.value = null
        }, block = { deviceRoomLiveData.value = bleRepository.updateDeviceRoom(deviceId, roomId) })
    }
}
