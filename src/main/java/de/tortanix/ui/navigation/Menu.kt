package de.tortanix.ui.navigation

import androidx.annotation.IdRes

/** The state of one menu entry, found by its item [id] in the menus that hold it. */
data class Menu(
    @IdRes val id: Int,
    val isVisible: Boolean,
    val isEnabled: Boolean = true,
)
