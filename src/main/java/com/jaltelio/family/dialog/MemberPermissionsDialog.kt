/*
 * Shows a two-option dialog from dialog_family_member_permissions and marks the option whose code
 * equals the given role. The tapped option's code is reported through the callback.
 */
package com.jaltelio.family.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jaltelio.base.ext.onClick
import com.jaltelio.family.R

/** Chooses a member's role, "1" 管理员 or "2" 访客; [role] is shown as the current one. */
class MemberPermissionsDialog {

    class Builder(private val context: Context, private val role: String) {
        private var onMemberPermissions: (String) -> Unit = {}

        fun setOnMemberPermissionsCall(call: (String) -> Unit) = apply { onMemberPermissions = call }

        fun show(): Dialog = Dialog(context).apply {
            setContentView(R.layout.dialog_family_member_permissions)
            // Each view ID is paired with its role code. With role "2", only the visitor text view
            // gets isSelected, and a role matching neither code leaves both options unselected.
            mapOf(R.id.tv_permissions_admin to "1", R.id.tv_permissions_visitor to "2").forEach { (id, value) ->
                findViewById<TextView>(id).apply {
                    isSelected = value == role
                    // A tap reports the code before dismissing, so the callback runs while the
                    // dialog is still showing.
                    onClick {
                        onMemberPermissions(value)
                        dismiss()
                    }
                }
            }
            show()
        }
    }
}
