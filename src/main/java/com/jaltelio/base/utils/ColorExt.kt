/*
 * Resolves colour resource ids to colour ints, either from a given context or from the stored
 * application.
 */
package com.jaltelio.base.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jaltelio.base.helper.ArrowAppHelper

fun Context.getColorFromResource(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The colour of this colour resource id. */
fun Int.getColorFromResource(): Int = ArrowAppHelper.getApplication().getColorFromResource(this)
