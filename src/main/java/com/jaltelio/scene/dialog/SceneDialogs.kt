/*
 * Holds the option lists and dialog helpers shared by the scene screens. chooseOne shows labelled
 * options and passes back a key, and chooseRepeat builds on it for repeat settings. repeatText
 * turns a stored repeat setting back into display text.
 */
package com.jaltelio.scene.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jaltelio.base.utils.numberToChineseDay

/** repeatType "0".."4" of timers and effective periods. */
val REPEAT_TYPES = listOf("0" to "仅一次", "1" to "每天", "2" to "法定工作日", "3" to "法定节假日", "4" to "自定义")

/** valueRuleType of a numeric device condition. */
val VALUE_RULES = listOf("0" to "等于", "1" to "大于", "-1" to "小于")

/** A list of options; [onChoose] gets the chosen option's key. */
fun chooseOne(context: Context, title: String?, items: List<Pair<String, String>>, onChoose: (String) -> Unit): AlertDialog =
    AlertDialog.Builder(context).setTitle(title)
        .setItems(items.map { it.second }.toTypedArray()) { _, which -> onChoose(items[which].first) }
        .show()

/** The repeat options; "自定义" then asks for the weekdays ("1,3,5"). */
fun chooseRepeat(context: Context, weeks: String?, onChoose: (repeatType: String, weeks: String) -> Unit) =
    chooseOne(context, "重复", REPEAT_TYPES) { type ->
        if (type != "4") return@chooseOne onChoose(type, "")
        val days = (1..7).map { it.toString() }
        // weeks "1,3,5" ticks positions 0, 2 and 4; null or empty weeks ticks none.
        val checked = days.map { weeks?.split(",")?.contains(it) == true }.toBooleanArray()
        AlertDialog.Builder(context).setTitle("自定义")
            .setMultiChoiceItems(days.map { it.numberToChineseDay() }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
            .setPositiveButton("确定") { _, _ ->
                val chosen = days.filterIndexed { i, _ -> checked[i] }.joinToString(",")
                // The result follows day order, not tick order, and confirming with nothing ticked
                // reports nothing.
                if (chosen.isNotEmpty()) onChoose(type, chosen)
            }
            .show()
    }

/**
 * Type "4" lists its days joined by "、", so "1,3" gives two day names. Other known types give
 * their label, and an unknown or null type gives an empty string.
 */
fun repeatText(repeatType: String?, weeks: String?): String =
    if (repeatType == "4") weeks.orEmpty().split(",").joinToString("、") { it.numberToChineseDay() }
    else REPEAT_TYPES.firstOrNull { it.first == repeatType }?.second.orEmpty()
