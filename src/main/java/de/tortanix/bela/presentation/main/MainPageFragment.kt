package de.tortanix.bela.presentation.main

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.main.feature.MainContract
import de.tortanix.bela.main.feature.MainViewModel
import de.tortanix.ui.toolbar.AbstractAppBar

/**
 * A bottom-menu page of the main screen: it hands its app bar [toolbar] to the activity, and shares
 * the main view model and its widgets' view models with the other pages through the activity.
 */
abstract class MainPageFragment<T : AbstractAppBar<*>> : ViewBindingAppFragment() {

    abstract val toolbar: T

    protected val mainViewModel: MainViewModel by activityViewModels()

    protected inline fun <reified VM : ViewModel> sharedViewModels(): Lazy<VM> = activityViewModels()

    override fun setupBinding() {
        super.setupBinding()
        mainViewModel.onEvent(MainContract.Action.BindAppBar((toolbar as? MainAppBar) ?: return))
    }
}
