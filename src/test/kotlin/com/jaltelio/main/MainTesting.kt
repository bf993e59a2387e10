package com.jaltelio.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.main.ui.home.HomeFragment
import com.jaltelio.main.ui.home.HomeTabFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Starts the app as its launcher icon does. */
fun launchMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    launched += controller
    return controller.setup().get()
}

/** Closes the launched screens, whose observers of the app-wide buses would outlive the test. */
fun closeMain() {
    launched.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    launched.clear()
}

/** Runs the main looper's clock on by [ms] (timers, frames). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Clicks and lets the posts of the app-wide bus arrive. */
fun View.tap() {
    performClick()
    advance(20)
}

fun MainActivity.tabs() =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.fragments

fun MainActivity.home() = tabs().filterIsInstance<HomeFragment>().first()

/** The room tab that the user sees. */
fun MainActivity.roomTab() = home().childFragmentManager.fragments.filterIsInstance<HomeTabFragment>().first { it.isResumed }

fun MainActivity.tiles(): RecyclerView = roomTab().mBinding!!.recyclerView

fun RecyclerView.tile(position: Int): View {
    advance(20)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

