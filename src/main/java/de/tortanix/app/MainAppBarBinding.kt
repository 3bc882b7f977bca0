package de.tortanix.app

import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.main.feature.MainContract
import de.tortanix.bela.main.feature.MainViewModel

/**
 * The app bar of the page on show opens the drawer, and its menu clicks go to the activity's
 * [MainViewModel].
 */
internal fun MainActivity.bindAppBar(appBar: MainAppBar) {
    val viewModel = ViewModelProvider(this)[MainViewModel::class.java]
    appBar.toolbar.setNavigationOnClickListener {
        viewBinding.drawerLayout.openDrawer(GravityCompat.START)
    }
    appBar.toolbar.setOnMenuItemClickListener { item ->
        viewModel.onEvent(MainContract.Action.ClickToolbarMenu(item))
        true
    }
}
