package de.tortanix.ui.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects while the owner is at least in minActiveState and stops below it. A fragment collects
 * along its view's lifecycle, so a view created again does not get a second collector.
 */
fun <T> LifecycleOwner.collectLifecycleFlow(
    flow: Flow<T>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collect: suspend (T) -> Unit,
) {
    val owner = lifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect { collect(it) }
        }
    }
}

/**
 * Like collectLifecycleFlow, but a new value cancels the collect still running for the previous
 * one.
 */
fun <T> LifecycleOwner.collectLatestLifecycleFlow(
    flow: Flow<T>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collect: suspend (T) -> Unit,
) {
    val owner = lifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest(collect)
        }
    }
}

private val LifecycleOwner.lifecycleOwner: LifecycleOwner
    get() = (this as? Fragment)?.viewLifecycleOwner ?: this
