/*
 * A horizontal LinearLayout that inflates a fixed frame with content, start and end views, then
 * routes every other child, whether declared in XML or added through single-argument addView, into
 * the content container.
 */
package de.tortanix.whitelabel.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import de.tortanix.whitelabel.feature.R

class DynamicLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context, attrs, defStyleAttr,
) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_layout, this, true)
        orientation = HORIZONTAL
    }

    /**
     * These lookups sit below the init block so they run after inflation; the ids must exist in
     * view_dynamic_layout, or the non-null properties fail to initialize.
     */
    private val content: ViewGroup = findViewById(R.id.content)
    private val start: View = findViewById(R.id.start)
    private val end: View = findViewById(R.id.end)

    // Moves children declared in XML into the content container.
    override fun onFinishInflate() {
        super.onFinishInflate()
        val views = listOf(content, start, end)
        // The children are copied into a list first, because removeView shifts the indices while
        // the loop runs.
        val children = (0 until childCount).map { getChildAt(it) }
        for (child in children) {
            if (child in views) continue
            removeView(child)
            content.addView(child)
        }
    }

    override fun addView(child: View?) {
        // The frame views stay direct children; any other view goes into content.
        if (child == content || child == start || child == end) {
            super.addView(child)
        } else {
            content.addView(child)
        }
    }
}
