/*
 * The manual search history, kept apart from the device-model search.
 */
package com.jaltelio.common.manager

import com.jaltelio.common.model.DevicesList

/** The manual search's history. */
object SpecificationSearchManager {
    /**
     * A distinct file name keeps this history separate from SearchManager's.
     */
    private val history = SearchHistory("specification_search_history")

    fun getSearchHistory(): List<DevicesList>? = history.load()

    fun addSearchHistory(item: DevicesList) = history.add(item)

    fun clearSearchHistory() = history.clear()
}
