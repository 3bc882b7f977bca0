package de.tortanix.app

import androidx.fragment.app.FragmentManager

/** True while no page is on show yet. */
internal fun FragmentManager.isLoading(): Boolean = fragments.isEmpty()
