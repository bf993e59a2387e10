package com.jaltelio.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.AppVersion
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.User
import com.jaltelio.common.model.sceneList
import com.jaltelio.network.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {
    private val mainRepository by lazy { MainRepository() }

    val userLiveData = MutableLiveData<User?>()
    val appVersionLiveData = MutableLiveData<AppVersion?>()
    val userDevicesLiveData = MutableLiveData<List<Devices>?>()
    private val sceneLists = MutableLiveData<MutableList<sceneList?>?>()
    private val doSceneResult = MutableLiveData<Any?>()
    private val startSceneResult = MutableLiveData<Any?>()
    private val deleteSceneResult = MutableLiveData<Any?>()

    fun getSceneListLiveData(): LiveData<MutableList<sceneList?>?> = sceneLists
    fun getDoSceneLiveData(): LiveData<Any?> = doSceneResult
    fun getStartSceneLiveData(): LiveData<Any?> = startSceneResult
    fun getDeleteSceneLiveData(): LiveData<Any?> = deleteSceneResult

    /** Keeps the session alive; the answer is not used. */
    fun ping() {
        launchUI(error = { _, _ -> }, block = { mainRepository.ping() })
    }

    fun getUsers() {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                userLiveData.value = null
            },
            block = { userLiveData.value = mainRepository.users() })
    }

    fun AppVersions() {
        launchUI(
            error = { _, _ -> appVersionLiveData.value = null },
            block = { appVersionLiveData.value = mainRepository.appVersion() })
    }

    fun jpushToken(params: MutableMap<String, String>) {
        launchUI(error = { _, _ -> }, block = { mainRepository.jpushToken(params) })
    }

    fun sceneList(familyId: String) {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                sceneLists.value = null
            },
            block = { sceneLists.value = mainRepository.sceneList(familyId) })
    }

    fun doScene(sceneId: String) {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                doSceneResult.value = null
            },
            block = { doSceneResult.value = mainRepository.doScene(sceneId) })
    }

    fun startScene(sceneId: String, enabled: Boolean) {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                startSceneResult.value = null
            },
            block = { startSceneResult.value = mainRepository.startScene(sceneId, enabled) })
    }

    fun userDevices() {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                userDevicesLiveData.value = null
            },
            block = { userDevicesLiveData.value = mainRepository.userDevices() })
    }
}
