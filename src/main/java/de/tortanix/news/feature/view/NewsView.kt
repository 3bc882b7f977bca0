/*
 * Widget that shows one news headline, text and image from its inflated layout. The child views
 * are exposed so the list mapper's setState can fill or hide each one.
 */
package de.tortanix.news.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textview.MaterialTextView

import de.tortanix.news.feature.databinding.ViewNewsBinding
import de.tortanix.ui.view.BindingWidget

class NewsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BindingWidget<ViewNewsBinding>(context, attrs, defStyleAttr) {

    override fun inflate(inflater: LayoutInflater): ViewNewsBinding {
        return ViewNewsBinding.inflate(inflater, this, true)
    }

    /**
     * These public fields are what setState in the list package writes to. Renaming them or
     * changing their types breaks that binding.
     */
    val title: MaterialTextView = viewBinding.tvTitle
    val text: MaterialTextView = viewBinding.tvText
    val imageView: AppCompatImageView = viewBinding.imageView
}
