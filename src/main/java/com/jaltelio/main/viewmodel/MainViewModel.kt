/*
 * Exposes LiveData for the main screen's requests. The user, device and scene calls go through
 * load, which posts the result, or toasts and posts null on failure. ping and jpushToken discard
 * both result and error, and getAppVersion posts null on failure without a toast. The scene
 * LiveData are private and reach callers read-only through the getters.
 */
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

    /**
     * Returned as LiveData so callers cannot post; only this class writes to these fields.
     */
    fun getSceneListLiveData(): LiveData<MutableList<sceneList?>?> = sceneLists
    fun getDoSceneLiveData(): LiveData<Any?> = doSceneResult
    fun getStartSceneLiveData(): LiveData<Any?> = startSceneResult
    fun getDeleteSceneLiveData(): LiveData<Any?> = deleteSceneResult

    /** Runs [call] and hands its result to [live]; a failure toasts and hands null. */
    private fun <T> load(live: MutableLiveData<T?>, call: suspend () -> T) {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                live.value = null
            },
            block = { live.value = call() })
    }

    /** Keeps the session alive; the answer is not used. */
    fun ping() {
        // The error handler is empty, so a failed ping shows nothing, and no LiveData receives the
        // outcome.
        launchUI(error = { _, _ -> }, block = { mainRepository.ping() })
    }

    fun getUsers() = load(userLiveData) { mainRepository.users() }

    /** The version the server offers; a failure stays silent. */
    fun getAppVersion() {
        launchUI(
            error = { _, _ -> appVersionLiveData.value = null },
            block = { appVersionLiveData.value = mainRepository.appVersion() })
    }

    /** Registers the push id; the answer is not used. */
    fun jpushToken(params: MutableMap<String, String>) {
        launchUI(error = { _, _ -> }, block = { mainRepository.jpushToken(params) })
    }

    /**
     * The familyId is sent as the API's groupId.
     */
    fun sceneList(familyId: String) = load(sceneLists) { mainRepository.sceneList(familyId) }

    fun doScene(sceneId: String) = load(doSceneResult) { mainRepository.doScene(sceneId) }

    fun startScene(sceneId: String, enabled: Boolean) = load(startSceneResult) { mainRepository.startScene(sceneId, enabled) }

    fun userDevices() = load(userDevicesLiveData) { mainRepository.userDevices() }
}
