/*
 * Drives the category list screen. The use case's outcome flow feeds both the category list and a
 * loading flag, and both are combined with the screen's own state into what the view renders.
 * Collecting the state starts a load, a refresh asks for a sync, and a click looks up the category
 * by index before logging and navigating. Failures become message effects, and illegal-state
 * errors also finish the screen.
 */
package de.tortanix.recipe.feature.category.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.usecase.GetRecipeCategoriesUseCase
import de.tortanix.recipe.feature.category.RecipeCategoryEventLogger
import de.tortanix.recipe.feature.category.list.CategoryListContract.Action
import de.tortanix.recipe.feature.category.list.CategoryListContract.Effect
import de.tortanix.recipe.feature.category.list.CategoryListContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
internal class CategoryListViewModel @Inject constructor(
    private val getCategories: GetRecipeCategoriesUseCase,
    private val eventLogger: RecipeCategoryEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The categories as the use case filtered them for the current state, so an index on show
     * points into this list.
     */
    private val categoriesState = getCategories.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(emptyList())

    val loadingState = getCategories.flow
        .map { outcome -> outcome.isLoading }
        .stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()

    /**
     * A change in any of the three sources recomputes the rendered state, with items rebuilt from
     * the current categories.
     */
    override val state = combine(_state, categoriesState, loadingState) { state, categories, isLoading ->
        state.update(categories.toItems(), isLoading)
    }.onStart {
        // Runs when the combined flow starts being collected and asks for a plain load, unlike the
        // sync sent by refresh.
        getData(Request.load())
    }.stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        Action.Refresh -> onRefresh()
        is Action.ClickItem -> onItemClicked(action.index)
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
    }

    private fun withCategory(index: Int, block: (category: Category) -> Unit) {
        // An index outside the current list is reported as an illegal state, which also finishes
        // the screen. For example, index 5 with only 3 categories held takes this path.
        val category = categoriesState.value.getOrNull(index)
        if (category != null) block(category) else emitError(Error.IllegalState())
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    private fun onItemClicked(index: Int) = withCategory(index) { category ->
        eventLogger.onViewCategory(category)
        emit(Effect.NavigateToCategory(category))
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The filter comes from the current local state. Anything thrown by the use case
                // is logged and not shown to the user.
                getCategories(request.withFilter(_state.value.getListModifier()))
            } catch (t: Throwable) {
                t.log(this@CategoryListViewModel)
            }
        }
    }
}
