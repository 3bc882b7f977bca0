package de.tortanix.bela.navigation

import androidx.fragment.app.Fragment

interface Navigation {
    fun navigate(route: Route)
}

/** An activity that navigates for the fragments it holds. */
interface NavigationOwner {
    val navigation: Navigation
}

val Fragment.navigation: Navigation
    get() = (requireActivity() as NavigationOwner).navigation
