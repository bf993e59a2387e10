package com.jaltelio.scene

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.support.visibleTexts
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun idle() = shadowOf(Looper.getMainLooper()).idle()

private val opened = mutableListOf<ActivityController<*>>()

/** The activity that the app started last, created as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> started(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: throw AssertionError("nothing started")
    val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
    opened += controller
    return controller.setup().get()
}

/** Destroys the activities opened so far: their bus observers go with them (the bus outlives a test). */
fun closeActivities() {
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** The texts of a list without its rows' swipe menus. */
fun View.texts() = visibleTexts().filter { it != "删除" }

fun dialog(): Dialog = ShadowDialog.getLatestDialog()

fun dialogView(): View = dialog().window!!.decorView

/** Taps the option [text] of the latest list dialog. */
fun chooseOption(text: String) {
    val list = (dialog() as AlertDialog).listView
    val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(null, i, i.toLong())
    idle()
}

fun confirm() {
    (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}

/** Turns the latest dialog's number pickers, in order, to the values shown as [texts]. */
fun pick(vararg texts: String) = dialogView().all(NumberPicker::class.java)
    .forEachIndexed { i, picker -> picker.value = picker.displayedValues.indexOf(texts[i]) }

fun <T : View> View.all(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else listOf()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: listOf())

/** The view of the row at [position] of a list of the app's adapters. */
fun RecyclerView.row(position: Int): View {
    idle()
    return (findViewHolderForAdapterPosition(position) as BaseBindViewHolder<*>).binding.root
}

/** Taps the row that shows [text]. */
fun RecyclerView.clickRow(text: String) {
    idle()
    val child = (0 until childCount).map { getChildAt(it) }.first { text in it.visibleTexts() }
    (getChildViewHolder(child) as BaseBindViewHolder<*>).binding.root.performClick()
    idle()
}

fun dialogList(): RecyclerView = dialogView().all(RecyclerView::class.java).single()
