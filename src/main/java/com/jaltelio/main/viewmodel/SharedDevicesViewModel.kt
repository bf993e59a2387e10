package com.jaltelio.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltelio.common.model.Devices

/** The current family's devices, shared by the home page and the scene tab of one activity. */
class SharedDevicesViewModel : ViewModel() {
    val devicesLiveData = MutableLiveData<List<Devices>?>()
}
