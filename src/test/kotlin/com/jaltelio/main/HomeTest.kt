package com.jaltelio.main

import com.jaltelio.support.StandInRule
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun devicesByRoom() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.window.decorView.visibleTexts().contains("客厅晾衣机") }
        println(activity.window.decorView.visibleTexts())
    }
}
