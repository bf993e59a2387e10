package com.jaltelio.zxing

import com.jaltelio.support.StandInRule
import com.jaltelio.support.lastToast
import com.jaltelio.support.waitFor
import com.jaltelio.zxing.viewmode.ZxingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZxingViewModelTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun joinsTheFamilyWithAGoodCodeAndToastsAWrongOne() {
        val code = standIn.state.invite("102", "2", "2", true, "").code
        val viewModel = ZxingViewModel()
        var done = false
        val live = viewModel.joinMember(mapOf("type" to 1, "code" to code, "status" to 1))
        live.observeForever { done = true }
        waitFor { done }
        assertEquals("102", live.value!!.groupId)
        assertEquals("小红", live.value!!.ownerUserNickName)
        assertEquals("2", standIn.state.member("102", "1")!!.role)

        done = false
        // The returned LiveData is ignored; the first one going null shows joinMember hands back
        // the same LiveData each call.
        viewModel.joinMember(mapOf("type" to 1, "code" to "INV-unknown", "status" to 1))
        waitFor { done }
        assertNull(live.value)
        assertEquals("邀请码无效或已过期", lastToast())
    }
}
