/*
 * Exposes one MutableLiveData per scene request and fills it through load, which runs the matching
 * SceneRepository call via launchUI. Screens observe a field, then call the method named after it.
 * Each call starts a new request and overwrites the field's value when that request finishes. The
 * repository is created on first use and shared by all requests of this instance.
 */
package com.jaltelio.scene.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.RecommendedScene
import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.common.model.SceneDetails
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.common.model.SceneLogPage
import com.jaltelio.common.model.sceneList
import com.jaltelio.network.viewmodel.BaseViewModel

/** Scenes: the editor, its pickers, the log and the recommended scenes. Failures emit null. */
class SceneViewModel : BaseViewModel() {
    private val sceneRepository by lazy { SceneRepository() }

    val sceneDetailsLiveData = MutableLiveData<SceneDetails?>()
    val sceneIconLiveData = MutableLiveData<List<SceneIcon>?>()
    val createSceneLiveData = MutableLiveData<Any?>()
    val editSceneLiveData = MutableLiveData<Any?>()
    val deleteSceneItemLiveData = MutableLiveData<Any?>()
    val sceneActionLiveData = MutableLiveData<MutableList<SceneActionItem>?>()
    val devicesLiveData = MutableLiveData<MutableList<Devices>?>()
    val sceneListLiveData = MutableLiveData<MutableList<sceneList?>?>()
    val sceneLogLiveData = MutableLiveData<SceneLogPage?>()
    val deleteSceneLogLiveData = MutableLiveData<Any?>()
    val recommendedScenesLiveData = MutableLiveData<MutableList<RecommendedScene>?>()

    /**
     * On error the message is toasted before null is posted, so an observer sees null right after
     * the toast; on success the call's result replaces the previous value.
     */
    private fun <T> load(liveData: MutableLiveData<T?>, call: suspend () -> T) {
        launchUI(
            error = { _, message ->
                Toaster.show(message)
                liveData.value = null
            },
            block = { liveData.value = call() })
    }

    /**
     * recommendedScene writes to this same field, so an observer cannot tell which request
     * produced a value, and whichever finishes later wins.
     */
    fun sceneDetails(sceneId: String) = load(sceneDetailsLiveData) { sceneRepository.sceneDetails(sceneId) }

    fun sceneIcon() = load(sceneIconLiveData) { sceneRepository.sceneIcon() }

    /**
     * params is handed on as given; the repository accepts it as a read-only Map.
     */
    fun createScene(params: MutableMap<String, Any>) = load(createSceneLiveData) { sceneRepository.createScene(params) }

    fun editScene(params: MutableMap<String, Any>) = load(editSceneLiveData) { sceneRepository.editScene(params) }

    /**
     * The value type is Any?, so observers can rely only on null versus non-null.
     */
    fun deleteSceneItem(sceneId: String) = load(deleteSceneItemLiveData) { sceneRepository.deleteScene(sceneId) }

    fun sceneAction(deviceId: String, sceneType: String) =
        load(sceneActionLiveData) { sceneRepository.sceneAction(deviceId, sceneType) }

    /** The family's devices, for the device picker. */
    fun devices(groupId: String) = load(devicesLiveData) { sceneRepository.devices(groupId) }

    /** The family's scenes, for the scene picker. */
    fun sceneList(groupId: String) = load(sceneListLiveData) { sceneRepository.sceneList(groupId) }

    /**
     * Each page replaces the previous value of sceneLogLiveData; keeping earlier pages is up to
     * the observer.
     */
    fun sceneLogs(groupId: String, page: Int, size: Int, logId: String) =
        load(sceneLogLiveData) { sceneRepository.sceneLogs(groupId, page, size, logId) }

    /** Clears the family's scene log; the result arrives on [deleteSceneLogLiveData]. */
    fun deleteSceneLog(groupId: String) = load(deleteSceneLogLiveData) { sceneRepository.deleteSceneLog(groupId) }

    /**
     * Starts a request on every call and returns the same LiveData instance each time, typed
     * read-only.
     */
    fun recommendedScenes(): LiveData<MutableList<RecommendedScene>?> {
        load(recommendedScenesLiveData) { sceneRepository.recommendedScenes() }
        return recommendedScenesLiveData
    }

    /** A recommended scene with its actions on the family's devices, on [sceneDetailsLiveData]. */
    fun recommendedScene(id: String, groupId: String) =
        load(sceneDetailsLiveData) { sceneRepository.recommendedScene(id, groupId) }
}
