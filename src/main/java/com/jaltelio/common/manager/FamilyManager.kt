package com.jaltelio.common.manager

import android.content.Context
import androidx.lifecycle.LiveData
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.utils.LiveDataBus

/**
 * The family the app shows and the account's role in it ("0" creator, "1" admin, "2" visitor),
 * kept across restarts; the live data gives the family's id on every switch.
 */
object FamilyManager {
    private const val PREFS = "family"
    private const val KEY_ID = "family_id"
    private const val KEY_ROLE = "family_role"

    private val prefs
        get() = ArrowAppHelper.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val familyId = LiveDataBus.get().with("key_livedata_bus_family_id", String::class.java)

    @get:JvmName("familyIdLiveDataProp")
    val familyIdLiveData: LiveData<String?>
        get() = getFamilyIdLiveData()

    fun getFamilyIdLiveData(): LiveData<String?> = familyId as LiveData<String?>

    fun getFamilyId(): String? = prefs.getString(KEY_ID, null)

    fun getFamilyRole(): String = prefs.getString(KEY_ROLE, null).orEmpty()

    /** Switches to the family; call on the main thread. */
    fun setFamily(id: String, role: String) {
        prefs.edit().putString(KEY_ID, id).putString(KEY_ROLE, role).apply()
        familyId.value = id
    }
}
