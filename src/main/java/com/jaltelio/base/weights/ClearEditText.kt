/*
 * An EditText that puts a clear icon in its end drawable slot whenever it holds text. A
 * TextWatcher added in init calls updateClearIcon after every change, including the setText("") of
 * a clear tap, so the icon follows the text. onTouchEvent handles the clear on ACTION_UP and
 * always passes the event on to the normal EditText handling.
 */
package com.jaltelio.base.weights

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.jaltelio.base.R

/** An input with a clear icon at its end while it holds text; tapping the icon empties it. */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Told when a touch on the input ends. */
    interface OnTouchListener {
        fun onTouchUp()
    }

    /**
     * Bounds are set once here because setCompoundDrawablesRelative uses a drawable's existing
     * bounds. The property is declared before init, so it exists when init first calls
     * updateClearIcon.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.mipmap.ic_edit_clear)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    private var touchListener: OnTouchListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // The superclass constructor sets any text from XML before the watcher exists, so the icon
        // is set once here as well.
        updateClearIcon()
    }

    /**
     * An overload of View.setOnTouchListener that takes this class's own interface; the view's own
     * touch handling stays in place.
     */
    fun setOnTouchListener(listener: OnTouchListener) {
        touchListener = listener
    }

    private fun updateClearIcon() {
        val icons = compoundDrawablesRelative
        // Only the end slot changes; the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(icons[0], icons[1], if (text.isNullOrEmpty()) null else clearIcon, icons[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // A tap counts as on the icon when its x lies within totalPaddingRight of the right
            // edge, the strip that holds the right drawable and the padding.
            if (!text.isNullOrEmpty() && event.x >= width - totalPaddingRight) {
                setText("")
            }
            // Called on every ACTION_UP, whether or not the text was cleared.
            touchListener?.onTouchUp()
        }
        return super.onTouchEvent(event)
    }
}
