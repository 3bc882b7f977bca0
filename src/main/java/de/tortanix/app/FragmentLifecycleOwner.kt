package de.tortanix.app

import androidx.fragment.app.Fragment

/**
 * Something that follows a host fragment's lifecycle between register and unregister.
 */
interface FragmentLifecycleOwner {
    fun register(fragment: Fragment)

    fun unregister(fragment: Fragment)
}
