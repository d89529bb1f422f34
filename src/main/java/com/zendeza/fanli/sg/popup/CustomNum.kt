/*
 * Builds a row of three 32 dp square TextViews (minus, count, plus) whose clicks all go through
 * change. That is the one place that bounds-checks a new count, updates the middle label and
 * notifies the Coston listener. setMaxNum narrows the upper bound and pulls the count down to it
 * when needed.
 */
package com.zendeza.fanli.sg.popup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Quantity stepper "- n +": starts at 1, stays between 1 and the maximum, and reports each
 * change to the listener.
 */
class CustomNum(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var maxNum = Int.MAX_VALUE
    private var num = 1
    private var costom: Coston? = null
    /**
     * Created in a property initializer, which runs before the init block, so init can place it
     * between the two buttons.
     */
    private val numView = cell("1")

    interface Coston {
        fun num(num: Int)
    }

    constructor(context: Context) : this(context, null)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val minus = cell("-")
        val plus = cell("+")
        minus.setOnClickListener { change(num - 1) }
        plus.setOnClickListener { change(num + 1) }
        addView(minus)
        addView(numView)
        addView(plus)
    }

    private fun cell(text: String): TextView {
        val tv = TextView(context)
        // 32 dp turned into pixels and truncated, e.g. density 2.75 gives 88 px.
        val size = (32 * resources.displayMetrics.density).toInt()
        tv.layoutParams = LayoutParams(size, size)
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.BLACK)
        tv.setBackgroundColor(0xFFF5F5F5.toInt())
        tv.text = text
        return tv
    }

    private fun change(value: Int) {
        // Out-of-range values are dropped silently: at 1 a minus click does nothing and the
        // listener is not called.
        if (value < 1 || value > maxNum) return
        num = value
        numView.text = num.toString()
        // The listener hears only changes, never the starting 1, and nothing is sent before
        // setCostom is called.
        costom?.num(num)
    }

    fun setMaxNum(max: Int) {
        maxNum = max
        // A max below 1 fails change's check, so num keeps its value.
        if (num > max) change(max)
    }

    fun setCostom(costom: Coston) {
        this.costom = costom
    }
}
