/*
 * Turns the account and card flows into the main screen's state, menus and loading flag, and turns
 * user actions into one-off effects such as navigation, messages, app bar binding and refresh.
 * Each outcome is reduced to a nullable value: an unauthorized account or a card that is not found
 * becomes null, and any other failure emits a message effect. The menus combine account, card and
 * loading, and the exposed state combines the private state with all of them. Collecting the
 * exposed state starts a load of the card and then the account.
 */
package de.tortanix.bela.main.feature

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.feature.usecase.GetCardUseCase
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.deeplink.DeepLink
import de.tortanix.bela.navigation.deeplink.DeepLinkRepository
import de.tortanix.bela.navigation.getRoute
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.Log
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.navigation.Menu
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val getAccount: GetAccountUseCase,
    private val getCard: GetCardUseCase,
    private val deepLinkRepository: DeepLinkRepository,
    private val eventLogger: MainEventLogger,
) : MviViewModel<MainContract.State, MainContract.Action, MainContract.Effect>() {

    /**
     * A successful account whose user has newTermsAvailable emits a navigation to AcceptTerms
     * every time such a value arrives, before the mapping below. Progress outcomes keep their
     * data, so a value carried during loading still reaches the state.
     */
    private val accountState: StateFlow<Account?> = getAccount.flow
        .onEach { outcome ->
            if (outcome is Outcome.Success && outcome.data.user.newTermsAvailable)
                emitNavigate(Route.AcceptTerms)
        }
        // An unauthorized user is treated as "no account" instead of an error
        .map { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.Success(outcome.data)
                is Outcome.Failure -> if (outcome.error == Error.Unauthorized) Outcome.Success(null) else Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data)
            }
        }
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .map { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * Works like the account pipeline, except that Error.Data.NotFound is the failure read as "no
     * card", and nothing triggers a navigation.
     */
    private val cardState: StateFlow<Card?> = getCard.flow
        // A missing card is treated as "no card" instead of an error
        .map { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.Success(outcome.data)
                is Outcome.Failure -> if (outcome.error == Error.Data.NotFound) Outcome.Success(null) else Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data)
            }
        }
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .map { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * Reads the raw outcomes of both sources, so the flag follows only the latest emission of
     * either one, not the combined status of both.
     */
    val loadingState: StateFlow<Boolean> = merge(getAccount.flow, getCard.flow)
        .mapLatest { resource -> resource.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Rebuilds the menu list whenever account, card or loading changes, and starts as an empty
     * list until all three have values.
     */
    val menusState: StateFlow<List<Menu>> = combine(accountState, cardState, loadingState) { account, card, loading ->
        getMenu(account, card, loading)
    }.stateInWhileSubscribed(emptyList())

    private val _state: MutableStateFlow<MainContract.State> = mutableStateFlow()

    /**
     * getData runs each time collection of the combined flow starts, so the first subscriber
     * triggers a load.
     */
    override val state: StateFlow<MainContract.State> =
        combine(_state, accountState, menusState, loadingState) { viewState, account, menus, loading ->
            update(viewState, account, menus, loading)
        }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(_state)

    /** Applies [function] to the currently exposed state and stores the result. */
    protected fun updateState(function: (MainContract.State) -> MainContract.State): MainContract.State =
        _state.updateAndGet { function(state.value) }

    override fun initialState() = MainContract.State()

    /**
     * getMessage turns the error into the text shown by the DisplayMessage effect.
     */
    private fun emitError(error: Error) = emit(MainContract.Effect.DisplayMessage(getMessage(error)))

    private fun emitNavigate(route: Route) = emit(MainContract.Effect.Navigate(route))

    override fun onEvent(action: MainContract.Action) = when (action) {
        is MainContract.Action.ClickBottomMenu -> onBottomNavigationClicked(action.menuItem)
        is MainContract.Action.ClickToolbarMenu -> onToolbarMenuClicked(action.menuItem)
        is MainContract.Action.ClickDrawerMenu -> onDrawerMenuClicked(action.menuItem)
        is MainContract.Action.ClickDeepLink -> onDeepLinkClicked(action.deepLink)
        is MainContract.Action.BindAppBar -> onBindAppBar(action.appBar)
        MainContract.Action.Refresh -> onRefresh()
        MainContract.Action.ClickCheckout -> onCheckoutClicked()
    }

    /**
     * The view model does not keep the app bar; it only passes it back as an effect.
     */
    private fun onBindAppBar(appBar: MainAppBar) = emit(MainContract.Effect.BindAppBar(appBar))

    /**
     * Bottom navigation clicks are only logged here; unlike toolbar and drawer clicks, they never
     * emit a navigation.
     */
    private fun onBottomNavigationClicked(menuItem: MenuItem) {
        eventLogger.onClickBottomNavigation(menuItem)
    }

    private fun onToolbarMenuClicked(menuItem: MenuItem) {
        eventLogger.onClickToolbarMenuItem(menuItem)

        onMenuItemClicked(menuItem)
    }

    private fun onDrawerMenuClicked(menuItem: MenuItem) {
        eventLogger.onClickNavigationMenuItem(menuItem)

        onMenuItemClicked(menuItem)
    }

    /**
     * A deep link that resolves to no route is only logged, and no navigation is emitted.
     */
    private fun onDeepLinkClicked(deepLink: DeepLink) {
        Log.debug(this) { "Deep link: $deepLink" }
        eventLogger.onClickDeepLink(deepLink)

        val route = deepLinkRepository.getRoute(deepLink)
        Log.debug(this) { "Deep link route: $route" }
        route?.let { emitNavigate(it) }
    }

    private fun onCheckoutClicked() {
        eventLogger.onClickCheckout()
        emitNavigate(Route.Checkout)
    }

    /**
     * Menu items that map to no route are ignored.
     */
    private fun onMenuItemClicked(menuItem: MenuItem) {
        menuItem.getRoute()
            ?.let { route -> emitNavigate(route) }
    }

    /**
     * Refreshing only logs the action and emits the Refresh effect; it does not call getData
     * itself.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        emit(MainContract.Effect.Refresh)
    }

    /**
     * The card is requested before the account, one after the other. If getCard throws, the
     * account request is skipped, and the exception is logged instead of being rethrown.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getCard()
                getAccount(request)
            } catch (e: Throwable) {
                e.log(this@MainViewModel)
            }
        }
    }
}
