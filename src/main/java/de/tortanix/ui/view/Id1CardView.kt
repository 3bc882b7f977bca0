package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * Just a [MaterialCardView] that forces the size to have the ratio [WIDTH_RATIO] or
 * [HEIGHT_RATIO].
 */
class Id1CardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)

    // keep the height if the matching width fits, otherwise fill the width
    val widthHeight = (width * HEIGHT_RATIO).toInt()
    val heightWidth = (height * WIDTH_RATIO).toInt()

    val newWidth: Int
    val newHeight: Int
    // Example: 1000x1000 gives heightWidth 1585, which is too wide, so the card becomes 1000x630.
    // A heightWidth of 0 never wins, so the width is used instead.
    if (heightWidth <= width && heightWidth != 0) {
      newWidth = heightWidth
      newHeight = height
    } else {
      newWidth = width
      newHeight = widthHeight
    }
    // forward
    super.onMeasure(
      MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
    )
  }

  companion object {
    private const val ISO_ID1_WIDTH = 85.6
    private const val ISO_ID1_HEIGHT = 53.98

    /**
     * About 1.586 and 0.631. The two values are reciprocals of each other.
     */
    const val WIDTH_RATIO = ISO_ID1_WIDTH / ISO_ID1_HEIGHT
    const val HEIGHT_RATIO = ISO_ID1_HEIGHT / ISO_ID1_WIDTH
  }
}
