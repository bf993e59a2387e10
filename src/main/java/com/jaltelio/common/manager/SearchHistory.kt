/*
 * Stores a list of DevicesList as JSON in its own preferences file, named by name. Every load and
 * add decodes the stored list afresh.
 */
package com.jaltelio.common.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.common.model.DevicesList

/** A list of searched products kept across restarts: newest first, each product once. */
internal class SearchHistory(private val name: String) {
    private val prefs
        get() = ArrowAppHelper.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns null, not an empty list, when nothing has been saved or the history was cleared.
     */
    fun load(): MutableList<DevicesList>? = prefs.getString(KEY, null)?.let {
        Gson().fromJson<MutableList<DevicesList>>(it, object : TypeToken<MutableList<DevicesList>>() {}.type)
    }

    fun add(item: DevicesList) {
        val list = load() ?: mutableListOf()
        // Equality comes from the data class, so only an entry matching on every field is
        // replaced. The item then moves to the front.
        list.removeAll { it == item }
        list.add(0, item)
        // Only the first MAX entries are stored. With 10 already saved, adding a new product drops
        // the oldest.
        prefs.edit().putString(KEY, Gson().toJson(list.take(MAX))).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "history"
        const val MAX = 10
    }
}
