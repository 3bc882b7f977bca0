/*
 * Runs the screen for editing an existing shopping list item or creating a new one. Collecting the
 * view state starts loading the item whose id came in the saved arguments. The loaded item, the
 * loading flag and the raw form state are combined into the view state. Field edits are
 * revalidated into the form. On submit, the form is validated and then either updates the loaded
 * item or adds a new one. Save and load outcomes come back through the use case flows: failures
 * show a message, and a successful save finishes the screen.
 */
package de.tortanix.shoppinglist.feature.item.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.analytics.EventType
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.domain.usecase.GetItemUseCase
import de.tortanix.shoppinglist.domain.usecase.UpdateItemUseCase
import de.tortanix.shoppinglist.feature.ShoppingListEventLogger
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Action
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Arguments
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Effect
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.Form
import de.tortanix.shoppinglist.feature.item.details.ItemDetailsContract.State
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
internal class ItemDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val updateItem: UpdateItemUseCase,
    private val addItem: AddItemUseCase,
    private val getItem: GetItemUseCase,
    private val eventLogger: ShoppingListEventLogger,
) : MviViewModel<State, Action, Effect>() {

    // Events

    private val saveFlow: Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> =
        merge(updateItem.flow, addItem.flow)
            .onEach { if (it is Outcome.Failure) emitError(it.error) }
            .onEach { if (it is Outcome.Success) emit(Effect.Finish) }

    /**
     * Stays null until a load succeeds. Each item that arrives is also copied into the form, and
     * save() uses a null value here to choose adding over updating.
     */
    private val itemState: StateFlow<Item?> = getItem.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .transform { outcome -> outcome.data?.let { emit(it) } }
        .filterNotNull()
        .onEach { item ->
            updateForm { update(item = item) }
        }
        .stateInWhileSubscribed(null)

    // Loading State

    val loadingState: StateFlow<Boolean> = merge(saveFlow, getItem.flow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    // View State

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * The onStart hook fires the load as soon as the view state is collected, so getData sees only
     * the id from the raw initial state.
     */
    override val state: StateFlow<State> = combine(_state, itemState, loadingState) { state, item, isLoading ->
        state.update(
            item = item,
            isLoading = isLoading,
        )
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    // State Management

    override fun initialState(): State {
        // Missing arguments give a null id. That means a new item, so no load is requested.
        val arguments = savedState.get<Arguments>(Arguments::class.java.getBundleKey())
        return State(id = arguments?.id)
    }

    // The function is applied to the raw _state value, not to the combined view state
    protected fun updateState(function: State.() -> State): State {
        // Returns the new raw state, which updateForm reads the form from.
        return _state.updateAndGet { it.function() }
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickSubmit -> onSubmitClicked()
            is Action.NameChanged -> onNameChanged(value = action.value)
            is Action.PrefixChanged -> onPrefixChanged(value = action.value)
        }
    }

    // Helpers

    private fun onSubmitClicked() {
        // Validating both fields and enabling autoValidate makes every later edit revalidate at
        // once. The result is null when the state has no form.
        val form = updateForm {
            copy(
                name = name.validate(),
                prefix = prefix.validate(),
                autoValidate = true,
            )
        }
        submitForm(form)
    }

    private fun submitForm(form: Form?) {
        // contract: state.form should not be null
        when {
            // A null form means updateForm found no form in the state, so nothing can be
            // submitted.
            form == null -> {
                emitError(Error.IllegalState())
            }
            form.isValid() -> {
                save(form)
            }
            else -> {
                // A validation failure shows a message only. Neither finish check in emitError
                // matches it, so the screen stays open for corrections.
                emitError(Error.Data.ValidationFailed)
            }
        }
    }

    private fun onNameChanged(value: String) = updateForm {
        copy(
            name = name.update(value).validate(autoValidate),
        )
    }

    private fun onPrefixChanged(value: String) = updateForm {
        copy(
            prefix = prefix.update(value).validate(autoValidate),
        )
    }

    private fun save(form: Form) {
        // The form is merged into the loaded item to keep its other fields; without a loaded item,
        // a fresh Item is built from the form alone.
        itemState.value?.let {
            performUpdate(item = it.update(form = form))
        } ?: run {
            performAdd(item = Item().update(form = form))
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            runCatching {
                val id = state.value.id
                // With a null id no request is made, itemState stays null, and a later save adds a
                // new item.
                if (id != null) {
                    getItem(request.withId(id = id))
                }
            }.onFailure { it.log(this@ItemDetailsViewModel) }
        }
    }

    private fun performUpdate(item: Item) {
        viewModelScope.launch {
            runCatching {
                // The analytics event is logged before the save runs. Thrown exceptions are only
                // logged, and the save result reaches saveFlow, not this call.
                eventLogger.onClickUpdateShoppingListItem(item = item)
                updateItem(item)
            }.onFailure { it.log(this@ItemDetailsViewModel) }
        }
    }

    private fun performAdd(item: Item) {
        viewModelScope.launch {
            runCatching {
                eventLogger.onClickAddShoppingListItem(item = item, EventType.SHOPPING_LIST_ITEM_ADD)
                addItem(item)
            }.onFailure { it.log(this@ItemDetailsViewModel) }
        }
    }

    private fun updateForm(function: Form.() -> Form): Form? {
        // Reads the form from the combined view state but writes into the raw state. With no form,
        // nothing changes and null is returned.
        return state.value.form?.let {
            updateState { copy(form = function(form)) }
        }?.form
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(message = error.getMessage()))
        // Illegal-state and not-found errors close the screen after the message, while any other
        // error only shows the message.
        emitIf(error.isIllegalState(), Effect.Finish)  // contract
        emitIf(error.isDataNotFound(), Effect.Finish)  // contract
    }
}
