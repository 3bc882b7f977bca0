package de.tortanix.app

import androidx.fragment.app.FragmentManager
import de.tortanix.bela.presentation.main.HomeFragment

/** True while no page is on show yet, or while the home page's widgets load. */
internal fun FragmentManager.isLoading(): Boolean =
    fragments.isEmpty() || fragments.any { it is HomeFragment && it.isLoading() }
