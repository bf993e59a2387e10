/*
 * Keeps one LiveData per home request and sends every call through load, so each request ends by
 * posting to its LiveData: the response on success, or null after a toast on failure. Observers
 * therefore read null as a failed request.
 */
package com.jaltelio.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.Rooms
import com.jaltelio.network.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {
    private val homeRepository by lazy { HomeRepository() }

    val groupsLiveData = MutableLiveData<MutableList<Family>?>()
    val roomsLiveData = MutableLiveData<MutableList<Rooms>?>()
    val devicesLiveData = MutableLiveData<MutableList<Devices>?>()
    /**
     * These Any? results only signal how a request ended: non-null for success, null for failure.
     */
    val deviceSortLiveData = MutableLiveData<Any?>()
    val deviceDeleteLiveData = MutableLiveData<Any?>()
    val deviceRenameLiveData = MutableLiveData<Any?>()
    val deviceMoveLiveData = MutableLiveData<Any?>()

    /** Runs [call] and hands its result to [live]; a failure toasts and hands null. */
    private fun <T> load(live: MutableLiveData<T?>, call: suspend () -> T) {
        // The error handler ignores its first argument and toasts only the message.
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                live.value = null
            },
            block = { live.value = call() })
    }

    fun groups() = load(groupsLiveData) { homeRepository.groups() }

    fun rooms(groupId: String) = load(roomsLiveData) { homeRepository.rooms(groupId) }

    fun devices(id: String) = load(devicesLiveData) { homeRepository.devices(id) }

    fun deviceSort(params: MutableMap<String, String>) = load(deviceSortLiveData) { homeRepository.deviceSort(params) }

    fun deviceDelete(params: MutableMap<String, String>) = load(deviceDeleteLiveData) { homeRepository.deviceDelete(params) }

    fun deviceRename(deviceId: String, name: String) =
        load(deviceRenameLiveData) { homeRepository.deviceRename(deviceId, name) }

    fun deviceMove(roomId: String, deviceIds: List<String>) =
        load(deviceMoveLiveData) { homeRepository.deviceMove(roomId, deviceIds) }
}
