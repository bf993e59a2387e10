/*
 * Stand-in for the account module's screen of an account whose cancellation is pending; that
 * module, like the login module, is not part of this code (README, "Stand-ins"). It says that the
 * cancellation is pending, and nothing more.
 */
package com.jaltelio.mine.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class CancelAccountWaitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "账号注销申请审核中"
            gravity = Gravity.CENTER
        })
    }
}
