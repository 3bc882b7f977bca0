/*
 * Drives a store detail screen. It reads a store id from the saved arguments, loads the store and
 * the subscribed store ids through two use cases, and merges their results into one published
 * state together with a details list, a subscribed flag and a loading flag. Failures from either
 * load become message effects, and illegal-state or not-found errors also emit Finish. User
 * actions go through onEvent. Contact clicks need a loaded store and emit navigation effects,
 * while the subscription toggle needs both the store and the subscribed flag before it sends an
 * update. The first load starts when the combined state begins to be collected.
 */
package de.tortanix.store.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Error.IllegalState
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.merchant.domain.usecase.GetStoreByIdUseCase
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase
import de.tortanix.mvi.MviViewModel
import de.tortanix.store.feature.R
import de.tortanix.store.feature.StoreEventLogger
import de.tortanix.store.feature.detail.StoreDetailsContract.Action
import de.tortanix.store.feature.detail.StoreDetailsContract.Action.ClickEmail
import de.tortanix.store.feature.detail.StoreDetailsContract.Action.ClickPhoneNumber
import de.tortanix.store.feature.detail.StoreDetailsContract.Action.ClickToggleSubscription
import de.tortanix.store.feature.detail.StoreDetailsContract.Action.ClickWebsite
import de.tortanix.store.feature.detail.StoreDetailsContract.Action.Refresh
import de.tortanix.store.feature.detail.StoreDetailsContract.Arguments
import de.tortanix.store.feature.detail.StoreDetailsContract.Effect.DisplayMessage
import de.tortanix.store.feature.detail.StoreDetailsContract.Effect.Finish
import de.tortanix.store.feature.detail.StoreDetailsContract.Effect.NavigateToDialNumber
import de.tortanix.store.feature.detail.StoreDetailsContract.Effect.NavigateToEmail
import de.tortanix.store.feature.detail.StoreDetailsContract.Effect.NavigateToWebsite
import de.tortanix.store.feature.detail.StoreDetailsContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
open class StoreDetailsViewModel @Inject constructor(
	private val savedState: SavedStateHandle,
	private val getStore: GetStoreByIdUseCase,
	private val getSubscriptions: GetStoreSubscriptionIdsUseCase,
	private val updateSubscription: UpdateStoreSubscriptionUseCase,
	private val eventLogger: StoreEventLogger,
) : MviViewModel<State, Action, StoreDetailsContract.Effect>()
{
	/**
	 * Failed outcomes are reported before mapNotNull drops them, so the last successful store
	 * stays in place. The value is null until the first success.
	 */
	private val storeState = getStore.flow
		.onEach { if (it is Outcome.Failure) emitError(it.error) }
		.mapNotNull { it.getData() }
		.stateInWhileSubscribed(null)

	val detailsState = storeState
		.filterNotNull()
		.mapLatest { it.getDetails(::onEvent) }
		.stateInWhileSubscribed(emptyList())

	private val subscriptionsState = getSubscriptions.flow
		.onEach { if (it is Outcome.Failure) emitError(it.error) }
		.mapNotNull { it.getData() }
		.stateInWhileSubscribed(null)

	/**
	 * Emits only after both the store and the subscribed ids are non-null, and is true when this
	 * store's id is in that list. Until then it stays null, which withStoreSubscription reports as
	 * an error.
	 */
	private val subscriptionState = combine(
		storeState.filterNotNull(),
		subscriptionsState.filterNotNull()
	) { store, subscriptions -> store.id in subscriptions }
		.stateInWhileSubscribed(null)

	/**
	 * Combines the raw outcome flows rather than the filtered states so that loading outcomes are
	 * seen. The flag is true if either load is loading.
	 */
	val loadingState = combine(
		getStore.flow,
		getSubscriptions.flow
	) { store, subscriptions -> arrayOf(store, subscriptions).any { it.isLoading } }
		.stateInWhileSubscribed(false)

	private val _state = mutableStateFlow()

	/**
	 * A missing Arguments entry gives a null id, which getData later reports as IllegalState.
	 */
	override fun initialState(): State {
		val arguments = savedState.get<Arguments>(getBundleKey(Arguments::class.java))

		return State(
			id = arguments?.id
		)
	}

	/**
	 * onStart triggers the first load with Request.load(). A Refresh action later uses
	 * Request.sync() instead.
	 */
	override val state = combine(
		_state,
		storeState,
		detailsState,
		subscriptionState,
		loadingState,
	) { state, store, details, subscribed, loading -> state.update(store, details, subscribed, loading) }
		.onStart { getData(Request.load()) }
		.stateInWhileSubscribed(_state)

	// The update is computed from the combined state rather than the raw one.
	protected open fun updateState(function: (State) -> State): State =
		_state.updateAndGet { function(state.value) }

	/**
	 * An action that arrives before any store has loaded does not run its block and reports
	 * IllegalState instead, which also emits Finish.
	 */
	private fun withStore(block: (Store) -> Unit) = storeState.value
		?.let(block)
		?: emitError(IllegalState())

	/**
	 * The inner and outer fallbacks cover a missing subscribed flag and a missing store, and each
	 * emits IllegalState.
	 */
	private fun withStoreSubscription(block: (Store, Boolean) -> Unit) {
		storeState.value?.let { store ->
			subscriptionState.value?.let { subscribed -> block(store, subscribed) }
				?: emitError(IllegalState())
		}
			?: emitError(IllegalState())
	}

	private fun emitSubscriptionError() {
		emit(DisplayMessage(Toast(R.string.error_occurred)))
	}

	/**
	 * The message is always shown. Finish follows only when the error is an illegal-state or
	 * data-not-found error.
	 */
	private fun emitError(error: Error) {
		emit(DisplayMessage(error.getMessage()))
		emitIf(error.isIllegalState(), Finish)
		emitIf(error.isDataNotFound(), Finish)
	}

	override fun onEvent(action: Action) {
		when (action) {
			is ClickEmail -> onEmailClicked(action)
			is ClickPhoneNumber -> onPhoneNumberClicked(action)
			is ClickWebsite -> onWebsiteClicked(action)
			Refresh -> onRefresh()
			ClickToggleSubscription -> onToggleSubscriptionClicked()
		}
	}

	private fun onEmailClicked(action: ClickEmail) = withStore {
		eventLogger.onClickEmail(it, action.email)
		emit(NavigateToEmail(action.email))
	}

	private fun onPhoneNumberClicked(action: ClickPhoneNumber) = withStore {
		eventLogger.onClickDialPhoneNumber(it, action.phone)
		emit(NavigateToDialNumber(action.phone))
	}

	private fun onWebsiteClicked(action: ClickWebsite) = withStore {
		eventLogger.onClickWebsite(it, action.website)
		emit(NavigateToWebsite(action.website))
	}

	private fun onRefresh() {
		eventLogger.onRefresh()
		getData(Request.sync())
	}

	/**
	 * For a store with id "a": if it is not subscribed, this sends Request(["a"]); if it is
	 * subscribed, it sends Request([]).
	 */
	private fun onToggleSubscriptionClicked() = withStoreSubscription { store, subscribed ->
		if (subscribed) onUnsubscribeClicked(store) else onSubscribeClicked(store)
	}

	private fun onSubscribeClicked(store: Store) {
		eventLogger.onSubscribeStore(store)
		performUpdateSubscription(listOf(store.id))
	}

	/**
	 * Unsubscribing sends an empty id list instead of a list with only this id removed.
	 */
	private fun onUnsubscribeClicked(store: Store) {
		eventLogger.onUnsubscribeStore(store)
		performUpdateSubscription(emptyList())
	}

	private fun getData(request: Request) {
		viewModelScope.launch {
			try {
				// Reads the id from the combined state. A null id emits IllegalState and skips
				// both loads.
				val id = state.value.id
					?: return@launch emitError(IllegalState())

				// The same id-bound request is passed to both use cases, one after the other.
				request.withId(id).also {
					getStore(it)
					getSubscriptions(it)
				}
			} catch (e: Throwable) {
				e.log(this@StoreDetailsViewModel)
			}
		}
	}

	/**
	 * Each Failure during the update shows a generic toast instead of going through emitError, so
	 * a failed subscription change never finishes the screen.
	 */
	private fun performUpdateSubscription(ids: List<String>) {
		viewModelScope.launch {
			try {
				updateSubscription(
					UpdateSubscription.Request(ids)
				)
					.onEach { if (it is Outcome.Failure) emitSubscriptionError() }
					.collect()
			} catch (e: Throwable) {
				e.log(this@StoreDetailsViewModel)
			}
		}
	}
}
