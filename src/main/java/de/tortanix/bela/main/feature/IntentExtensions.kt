package de.tortanix.bela.main.feature

import android.content.Intent
import de.tortanix.bela.navigation.deeplink.DeepLink
import de.tortanix.bela.navigation.deeplink.parseDeepLink

/** The extra of a launcher shortcut that names the menu item to open. */
const val EXTRA_MENU_ITEM_ID = "de.tortanix.bela.extra.MENU_ITEM_ID"

fun Intent.getMenuItemId(): Int? =
    if (hasExtra(EXTRA_MENU_ITEM_ID)) getIntExtra(EXTRA_MENU_ITEM_ID, 0) else null

fun Intent.getDeepLink(): DeepLink? = data?.parseDeepLink()
