/*
 * Exposes data for the service screens as LiveData. Each public call runs one ServiceRepository
 * call through request, which writes the answer, or null on failure, into the matching LiveData.
 * Three of these are public and mutable; three are private behind read-only getters, so only this
 * class can write them.
 */
package com.jaltelio.service.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.DeviceDetail
import com.jaltelio.common.model.DevicesList
import com.jaltelio.common.model.ServiceConsumable
import com.jaltelio.common.model.ServiceFamily
import com.jaltelio.common.model.ServiceProgressPage
import com.jaltelio.network.viewmodel.BaseViewModel

class ServiceViewModel : BaseViewModel() {
    val serviceRepository by lazy { ServiceRepository() }

    val devicesDetailLiveData = MutableLiveData<DeviceDetail>()
    val serviceConsumableLiveData = MutableLiveData<ServiceConsumable>()
    val devicesListLiveData = MutableLiveData<List<DevicesList>>()
    private val _devicesAllList = MutableLiveData<List<DevicesList>>()
    private val _devicesMyAllList = MutableLiveData<List<ServiceFamily>>()
    private val _serviceProgress = MutableLiveData<ServiceProgressPage>()

    fun getDevicesAllListLiveData(): LiveData<List<DevicesList>> = _devicesAllList

    fun getDevicesMyAllListLiveData(): LiveData<List<ServiceFamily>> = _devicesMyAllList

    fun getServiceProgressLiveData(): LiveData<ServiceProgressPage> = _serviceProgress

    fun myDeviceslist() = request(_devicesMyAllList) { serviceRepository.myDeviceslist() }

    fun deviceDetails(deviceId: String) =
        request(devicesDetailLiveData) { serviceRepository.deviceDetails(deviceId) }

    fun serviceConsumable(deviceId: String) =
        request(serviceConsumableLiveData) { serviceRepository.serviceConsumable(deviceId) }

    /**
     * Without filters the result goes to _devicesAllList; the overload below sends filtered
     * results to devicesListLiveData, so a search never replaces the full list.
     */
    fun deviceslist() = request(_devicesAllList) { serviceRepository.deviceslist(emptyMap()) }

    fun deviceslist(params: Map<String, String>) =
        request(devicesListLiveData) { serviceRepository.deviceslist(params) }

    /**
     * page and size are passed through as given; each page replaces the previous value rather than
     * adding to it.
     */
    fun serviceProgress(type: String, page: Int, size: Int) =
        request(_serviceProgress) { serviceRepository.serviceProgress(type, page, size) }

    /** Emits the answer into [liveData]; on failure toasts and emits null. */
    private fun <T> request(liveData: MutableLiveData<T>, call: suspend () -> T) {
        // Assigning value requires the main thread, so both lambdas must run there; the error code
        // is ignored and only the message is shown.
        launchUI(
            error = { code, message ->
                Toaster.show(message)
                liveData.value = null
            },
            block = { liveData.value = call() })
    }
}
