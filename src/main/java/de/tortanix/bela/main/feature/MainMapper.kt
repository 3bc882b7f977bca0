/*
 * Adapts main-screen data: getMenu reduces account and card to presence flags for the flag-based
 * getMenu, and update replaces all three State fields at once.
 */
package de.tortanix.bela.main.feature

import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.ui.navigation.Menu
import de.tortanix.user.domain.model.Account

fun getMenu(account: Account?, card: Card?, loading: Boolean): List<Menu> =
    getMenu(isAuthenticated = account != null, hasCard = card != null, loading = loading)

fun update(state: MainContract.State, account: Account?, menus: List<Menu>, loading: Boolean): MainContract.State =
    state.copy(account = account, menus = menus, isLoading = loading)
