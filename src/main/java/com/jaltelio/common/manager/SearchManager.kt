/*
 * The device-model search history, kept in its own preferences file.
 */
package com.jaltelio.common.manager

import com.jaltelio.common.model.DevicesList

/** The device-model search's history. */
object SearchManager {
    private val history = SearchHistory("device_search_history")

    /**
     * Each read decodes a new list, so changes to the returned list are not saved.
     */
    val searchHistory: MutableList<DevicesList>?
        get() = history.load()

    fun addSearchHistory(item: DevicesList) = history.add(item)

    fun clearSearchHistory() = history.clear()
}
