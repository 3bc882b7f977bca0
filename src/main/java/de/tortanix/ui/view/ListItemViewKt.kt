package de.tortanix.ui.view

import android.widget.CompoundButton
import android.widget.ImageView
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.setImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.showWithText

fun ListItemView.setHeadline(text: UiText?) = headline.showWithText(text)

fun ListItemView.setTitle(text: UiText?) = title.showWithText(text)

fun ListItemView.setCaption(text: UiText?) = caption.showWithText(text)

fun ListItemView.setBody1(text: UiText?) = text1.showWithText(text)

fun ListItemView.setBody2(text: UiText?) = text2.showWithText(text)

fun ListItemView.setMeta(text: UiText?) = text3.showWithText(text)

fun ListItemView.setIconStart(image: UiImage?) = iconStart.showWithImage(image)

fun ListItemView.setIconEnd(image: UiImage?) = iconEnd.showWithImage(image)

fun ListItemView.setAvatar(image: UiImage?) = avatar.showWithImage(image)

/**
 * A null content hides the checkbox. The listener is set after the checked state, so setting the
 * state does not report a change.
 */
fun ListItemView.setCheckbox(content: Boolean?, onCheckedChanged: (CompoundButton, Boolean) -> Unit) {
    checkbox.setOnCheckedChangeListener(null)
    checkbox.setVisible(content != null)
    checkbox.isChecked = content == true
    checkbox.setOnCheckedChangeListener(onCheckedChanged)
}

fun ListItemView.setSwitch(content: Boolean?, onCheckedChanged: (CompoundButton, Boolean) -> Unit) {
    actionSwitch.setOnCheckedChangeListener(null)
    actionSwitch.setVisible(content != null)
    actionSwitch.isChecked = content == true
    actionSwitch.setOnCheckedChangeListener(onCheckedChanged)
}

/**
 * The action shows only with an image and a click handler.
 */
fun ListItemView.setActionEnd(image: UiImage?, onClick: (() -> Unit)?) {
    if (image != null && onClick != null) {
        action.setImage(image)
        action.setOnClickListener { onClick() }
        action.show()
    } else {
        action.setOnClickListener(null)
        action.setImageDrawable(null)
        action.hide()
    }
}

fun ListItemView.setDivider(visible: Boolean) = divider.setVisible(visible)

fun ListItemView.showDivider() = setDivider(true)

/**
 * Inset rows keep the start slot, so their text lines up with rows that have a start icon.
 */
fun ListItemView.setIconInset(inset: Boolean) = contentStart.setVisible(inset)

private fun ImageView.showWithImage(image: UiImage?) {
    setImage(image)
    setVisible(image != null)
}
