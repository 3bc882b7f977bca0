/*
 * Drives a reward list screen: it reads a code from the saved navigation arguments, loads rewards
 * for that code through GetRewardsUseCase, and merges the rewards, the items derived from them and
 * a loading flag into the screen state. Failed outcomes become message effects, and illegal-state
 * errors also close the screen. Clicks look a reward up by its list index in the latest loaded
 * rewards, then either navigate to it or add it to the shopping list. A refresh requests a sync
 * for the same code.
 */
package de.tortanix.campaign.feature.reward.list

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.Toast
import de.tortanix.campaign.domain.model.Reward
import de.tortanix.campaign.domain.usecase.GetRewardsUseCase
import de.tortanix.campaign.feature.reward.RewardEventLogger
import de.tortanix.campaign.feature.reward.list.RewardListContract.Action
import de.tortanix.campaign.feature.reward.list.RewardListContract.Arguments
import de.tortanix.campaign.feature.reward.list.RewardListContract.Effect
import de.tortanix.campaign.feature.reward.list.RewardListContract.State
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.feature.R
import de.tortanix.shoppinglist.feature.RewardMapper
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class RewardListViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getRewards: GetRewardsUseCase,
    private val addItemToShoppingList: AddItemUseCase,
    private val eventLogger: RewardEventLogger
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures are reported before the filtering step, so a failed outcome that still carries data
     * both shows a message and updates the list; until the first data arrives the list is empty.
     */
    private val rewardsState = getRewards.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        .let { outcomes ->
            // Only outcomes that carry data are passed on
            flow {
                outcomes.collect { outcome ->
                    outcome.data?.let { emit(it) }
                }
            }
        }
        .stateInWhileSubscribed(emptyList())

    val itemsState = rewardsState
        .mapLatest { it.toItems() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the same use-case flow as rewardsState, so the loading flag follows every outcome,
     * including failures and outcomes without data.
     */
    val loadingState = getRewards.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(false)

    override fun initialState(): State {
        // With no saved arguments the code is null, so the first load reports an illegal state and
        // the screen finishes.
        val args: Arguments? = savedState.get<Parcelable>(getBundleKey(Arguments::class.java)) as Arguments?
        return State(args?.code)
    }

    private val _state = mutableStateFlow()
    /**
     * Each change to the local state, the items or the loading flag rebuilds State through update;
     * when collection starts, the initial load request is sent.
     */
    override val state = combine(_state, itemsState, loadingState) { state, items, isLoading ->
        state.update(items, isLoading)
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    // The function is applied to the combined state, not to the raw internal one
    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    private fun withReward(index: Int, function: (Reward) -> Unit) {
        // The index comes from the view and may be stale: with two loaded rewards, index 3 gives
        // null, so the click shows an error and closes the screen instead of throwing.
        val reward = rewardsState.value.getOrNull(index)
        if (reward == null) {
            emitError(Error.IllegalState())
            return
        }
        function(reward)
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish comes only after the message, and only for illegal-state errors; other failures
        // leave the screen open.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    private fun emitItemAdded(item: Item) {
        // The toast text is formatted with the added item's name.
        val text: UiText = R.string.msg_added_x_to_shopping_list.toUiText(item.name)
        val message: Message = Toast(text)
        emit(Effect.DisplayMessage(message))
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.ClickAction -> onActionClicked(action.index)
            is Action.Refresh -> onRefresh()
        }
    }

    private fun onItemClicked(index: Int) {
        withReward(index) {
            eventLogger.onClickReward(it)
            emit(Effect.NavigateToReward(it))
        }
    }

    private fun onActionClicked(index: Int) {
        withReward(index) {
            eventLogger.onClickAddShoppingListItem(it)
            performAddToShoppingList(it)
        }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        // Unlike the initial load, which uses Request.load, a refresh requests a sync for the same
        // code.
        getData(Request.sync())
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // Read from the combined state, which keeps the code that initialState took from
                // the arguments.
                val code = state.value.code
                if (code != null) {
                    getRewards(request.withId(code))
                } else {
                    emitError(Error.IllegalState())
                }
            } catch (throwable: Throwable) {
                // Exceptions thrown while loading are only logged and show no message to the user.
                throwable.log(this@RewardListViewModel)
            }
        }
    }

    private fun performAddToShoppingList(reward: Reward) {
        viewModelScope.launch {
            try {
                val item = RewardMapper.mapToShoppingListItem(reward)
                // Every outcome of the add flow is collected: each failure shows its error, and
                // each success shows the toast with the item name.
                addItemToShoppingList(item)
                    .onEach {
                        if (it is Outcome.Failure) {
                            emitError(it.error)
                        }
                    }
                    .onEach {
                        if (it is Outcome.Success) {
                            emitItemAdded(item)
                        }
                    }
                    .collect()
            } catch (throwable: Throwable) {
                throwable.log(this@RewardListViewModel)
            }
        }
    }

}
