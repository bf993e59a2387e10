/*
 * Stand-in for com.mikhaellopez:circularprogressbar 2.x (no registry here serves a 2.x version):
 * a plain ring that fills with the progress, with the members the pairing screen calls.
 * README, "Stand-ins".
 */
package com.mikhaellopez.circularprogressbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
    }
    private var max = 100f

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setProgressMax(max: Float) {
        this.max = max
        invalidate()
    }

    fun setProgressWithAnimation(progress: Float, duration: Int) {
        ObjectAnimator.ofFloat(this, "progress", this.progress, progress).setDuration(duration.toLong()).start()
    }

    override fun onDraw(canvas: Canvas) {
        val ring = RectF(6f, 6f, width - 6f, height - 6f)
        paint.color = Color.parseColor("#F6F6F6")
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#88602E")
        canvas.drawArc(ring, -90f, 360f * progress / max, false, paint)
    }
}
