package com.jaltelio.base.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The app's Gson; with [serializeNulls] null fields are written too. */
fun gson(serializeNulls: Boolean): Gson =
    GsonBuilder().apply { if (serializeNulls) serializeNulls() }.create()

fun Any.toJson(): String = gson(true).toJson(this)
