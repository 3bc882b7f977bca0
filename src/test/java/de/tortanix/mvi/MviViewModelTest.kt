/*
 * Drives a small counter view model through the MviViewModel base. Events given to setEvent reach
 * onEvent. emit and emitIf queue effects, and the effects flow hands each of them out once, in
 * order. The mapped state starts from the held value and follows the upstream only while it is
 * collected. The main dispatcher is replaced by an unconfined test dispatcher before each test and
 * reset after it.
 */
package de.tortanix.mvi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MviViewModelTest {

    private class CounterViewModel : MviViewModel<Int, String, String>() {
        private val _state = mutableStateFlow()
        /**
         * Exposed state is the held counter times ten. Until someone collects it, it shows the raw
         * held value: 1, not 10.
         */
        override val state = _state.map { it * 10 }.stateInWhileSubscribed(_state)

        override fun initialState() = 1

        override fun onEvent(action: String) {
            when (action) {
                "increment" -> _state.value += 1
                "save" -> emit("saved", "finish")
                "check" -> emitIf(condition = _state.value > 1, effect = "large")
            }
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun eventsReachOnEventAndEachEffectIsDeliveredOnceInOrder() = runTest {
        val viewModel = CounterViewModel()

        viewModel.setEvent("save")
        viewModel.setEvent("check")
        viewModel.setEvent("increment")
        viewModel.setEvent("check")

        // "save" yields two effects and only the second "check" passes, so there are three in all.
        // The timed-out first() then shows that no fourth effect, and no replay, follows.
        assertEquals(listOf("saved", "finish", "large"), viewModel.effects.take(3).toList())
        assertNull(withTimeoutOrNull(1_000) { viewModel.effects.first() })
    }

    @Test
    fun stateStartsFromTheHeldValueAndFollowsUpstreamWhileSubscribed() = runTest {
        val viewModel = CounterViewModel()
        assertEquals(1, viewModel.state.value)

        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.state.collect {} }
        // Collecting on an unconfined dispatcher starts the upstream at once, so 1 becomes 1 × 10.
        assertEquals(10, viewModel.state.value)

        viewModel.setEvent("increment")
        assertEquals(20, viewModel.state.value)
    }
}
