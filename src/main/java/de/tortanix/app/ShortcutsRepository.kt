/*
 * Publishes four dynamic launcher shortcuts, each reopening MainActivity on one bottom-menu page.
 * init builds the list through shortcut and hands it to ShortcutManagerCompat in one call. That
 * call replaces the app's whole set of dynamic shortcuts, so calling init again sets the same four
 * ids anew instead of adding more.
 */
package de.tortanix.app

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.R
import de.tortanix.bela.main.feature.EXTRA_MENU_ITEM_ID
import javax.inject.Inject

/**
 * The launcher shortcuts: one per bottom-menu page besides home, each opening [MainActivity] with
 * the page's menu item.
 */
class ShortcutsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun init() {
        ShortcutManagerCompat.setDynamicShortcuts(
            context,
            listOf(
                shortcut("recipes", R.id.nav_home_recipes, R.string.nav_home_recipes),
                shortcut("loyalty", R.id.nav_home_loyalty, R.string.nav_home_loyalty),
                shortcut("shopping_list", R.id.nav_home_shopping_list, R.string.nav_home_shopping_list),
                shortcut("offers", R.id.nav_home_offers, R.string.nav_home_offers),
            )
        )
    }

    /**
     * The id keys the shortcut for the launcher, and the menu item id rides in the intent as the
     * EXTRA_MENU_ITEM_ID extra. The action is set because a shortcut intent must carry one.
     */
    private fun shortcut(id: String, @IdRes menuItemId: Int, @StringRes label: Int): ShortcutInfoCompat =
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(label))
            .setIntent(
                Intent(context, MainActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra(EXTRA_MENU_ITEM_ID, menuItemId)
            )
            .build()
}
