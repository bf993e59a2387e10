/*
 * Keeps one LiveData per key and holds back values set before an observer joined. Each channel
 * counts its setValue calls. Every observer is wrapped with the count at the moment it subscribed.
 */
package com.jaltelio.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide message channels by key. Not sticky: an observer gets only the values posted after it
 * started observing. Both forms of [with] give the same channel for a key.
 */
class LiveDataBus private constructor() {
    /**
     * A channel is created on first use by either form of with. The lookup is synchronized, so two
     * threads asking for a new key get the same channel.
     */
    private val channels = HashMap<String, BusLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> = channel(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = channel(key) as MutableLiveData<T>

    @Synchronized
    private fun channel(key: String) = channels.getOrPut(key) { BusLiveData() }

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Subscribing when version is 2 stores 2. LiveData's delivery of the value it already
            // holds is then skipped, and the next setValue raises version to 3 and gets through.
            super.observe(owner, FreshObserver(observer, version))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(FreshObserver(observer, version))
        }

        private inner class FreshObserver<T>(val observer: Observer<in T>, val startVersion: Int) : Observer<T> {
            override fun onChanged(value: T) {
                if (version > startVersion) observer.onChanged(value)
            }
        }
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get() = instance
    }
}
