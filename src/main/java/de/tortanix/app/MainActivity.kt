/*
 * Hosts the app's main screen: it puts up the splash screen, inflates the main layout and wires
 * its binding to the nav host and MainViewModel, then opens the nav destination or deep link named
 * by an incoming intent. State flows from MainViewModel are drawn onto the binding, and effects
 * from both view models are turned into navigation, app bar binding or user messages. onCreate
 * keeps a fixed order: splash screen before super.onCreate, content view before binding setup, and
 * launch-intent navigation before the flows are collected. On Android 13 and later it also asks
 * once for notification permission.
 */
package de.tortanix.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.AbstractAppActivity
import de.tortanix.app.ui.message.MessageUtil
import de.tortanix.bela.main.feature.MainContract
import de.tortanix.bela.main.feature.MainViewModel
import de.tortanix.bela.main.feature.getDeepLink
import de.tortanix.bela.main.feature.getMenuItemId
import de.tortanix.bela.main.feature.setMenus
import de.tortanix.bela.main.feature.setState
import de.tortanix.bela.main.feature.setup
import de.tortanix.bela.navigation.Navigation
import de.tortanix.bela.navigation.NavigationOwner
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.whitelabel.databinding.LayoutMainBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.version.feature.UpdateAppContract
import de.tortanix.version.feature.UpdateAppViewModel
import android.viewbinding.library.activity.ActivityViewBindingDelegate

@AndroidEntryPoint(AbstractAppActivity::class)
class MainActivity : Hilt_MainActivity(), NavigationOwner {

    /**
     * Built from LayoutMainBinding by the delegate; onCreate passes its root to setContentView, so
     * the binding must be used first there.
     */
    val viewBinding: LayoutMainBinding by ActivityViewBindingDelegate(LayoutMainBinding::class.java)
    /**
     * Created lazily on first use, and bound to this activity for its whole lifetime.
     */
    override val navigation: Navigation by lazy { NavigationImpl(this) }

    private val updateAppViewModel: UpdateAppViewModel by viewModels()
    private val viewModel: MainViewModel by viewModels()

    private val splashScreen: SplashScreen by lazy { installSplashScreen() }
    /**
     * Registered while the activity is being constructed, as AndroidX requires before the STARTED
     * state; the result is only logged, and nothing else depends on it.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            log.verbose { "Notification permissions granted." }
        } else {
            log.verbose { "Notification permissions denied." }
        }
    }

    /**
     * Looked up again on every access, so it is null whenever the fragment is missing or is not a
     * NavHostFragment.
     */
    private val navHostFragment: NavHostFragment?
        get() = supportFragmentManager.findFragmentById(de.tortanix.bela.R.id.nav_host_fragment) as? NavHostFragment

    private val navController: NavController?
        get() = navHostFragment?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Touching the lazy property installs the splash screen, before super.onCreate as it must be.
        splashScreen
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        setupBinding()
        // Only on a fresh start: when the activity is recreated, the restored back stack already
        // holds the destination, and navigating again would add a duplicate entry.
        if (savedInstanceState == null) intent.getMenuItemId()?.let(::navigate)
        registerEvents()
        registerUiStates()
        askNotificationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets a keep condition that always returns false, so the splash screen is no longer held
        // on screen.
        splashScreen.setKeepOnScreenCondition { false }
    }

    /**
     * One intent can carry both a menu item and a deep link. The menu item is navigated to
     * directly, while the deep link is passed to the view model as a ClickDeepLink action.
     */
    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        val menuItemId = intent.getMenuItemId()
        if (menuItemId != null) {
            navigate(menuItemId)
        }

        val deepLink = intent.getDeepLink()
        if (deepLink != null) {
            viewModel.onEvent(MainContract.Action.ClickDeepLink(deepLink))
        }
    }

    /**
     * Does nothing when there is no nav host or when the current destination already has this id.
     * For example, a current id equal to idRes returns early, so the same screen is not pushed
     * twice.
     */
    private fun navigate(idRes: Int) {
        val navController = navController ?: return
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId == idRes) return

        navController.navigate(idRes)
    }

    /**
     * Gives false once the activity is destroyed, and true when no nav host fragment can be found.
     */
    private fun isLoading(): Boolean {
        if (isDestroyed) return false
        return navHostFragment?.childFragmentManager?.isLoading() ?: true
    }

    /**
     * Launches the request only if all three hold: API 33 or higher, permission not yet granted,
     * and no rationale to show. If a rationale is expected, nothing is launched here.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun setupBinding() {
        viewBinding.setup(navController, viewModel::onEvent)
    }

    private fun registerUiStates() {
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state)
        }
        collectLatestLifecycleFlow(viewModel.menusState) { menus ->
            viewBinding.setMenus(menus)
        }

        // The update state values are received but not used.
        collectLatestLifecycleFlow(updateAppViewModel.state) { }
    }

    private fun registerEvents() {
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is MainContract.Effect.Refresh -> Unit
                is MainContract.Effect.BindAppBar -> bindAppBar(effect.appbar)
                is MainContract.Effect.Navigate -> navigation.navigate(effect.route)
                is MainContract.Effect.DisplayMessage -> MessageUtil.sendMessage(this, effect.message)
            }
        }
        collectLifecycleFlow(updateAppViewModel.effects) { effect ->
            when (effect) {
                is UpdateAppContract.Effect.Finish -> Unit
                is UpdateAppContract.Effect.DisplayMessage -> MessageUtil.sendMessage(this, effect.message)
                is UpdateAppContract.Effect.NavigateToPlayStore -> navigation.navigate(Route.PlayStore)
            }
        }
    }
}
