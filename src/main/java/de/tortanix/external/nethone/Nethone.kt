/*
 * Wraps the Sytalor profiling SDK behind the app's Profiler interface and acts as its own SDK
 * listener, with the SDK running only when the info repository reports production. init sets up
 * the SDK with a merchant number from resources. Screens then call start, finish and cancel, which
 * move a shared state through Idle, Started and Finished and skip repeated SDK calls. A successful
 * attempt reference from onSuccess is stored beside a per-instance session id, and both go out as
 * one Profiling HTTP header. Errors from SDK calls are caught and logged, not thrown.
 */
package de.tortanix.external.nethone

import android.content.Context
import com.sytalor.library.Listener
import com.sytalor.library.ProfilerOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.R
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.Profiler.HttpHeader
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.log.logger
import de.tortanix.log.log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import com.sytalor.library.Profiler as NethoneProfiler

@Singleton
class Nethone @Inject constructor(
    @ApplicationContext private val context: Context,
    infoRepository: InfoRepository,
) : Profiler, Listener {

    private val log by logger()
    /**
     * Created on first use as a UUID with its hyphens removed, so 32 hex characters. It is kept
     * for the life of this singleton, and cancel does not renew it.
     */
    private val sessionId by lazy { UUID.randomUUID().toString().replace("-", "") }
    /**
     * Read once at construction. When false, init skips the SDK, and start, finish and cancel only
     * log and adjust the screen count.
     */
    private val isEnabled = infoRepository.isProduction

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Idle)
    val state: State
        get() = _state.value
    /**
     * Kept in a flow so the attempt reference from SDK callbacks is replaced atomically while the
     * header getter reads the latest value.
     */
    private val data = MutableStateFlow(Data(sessionId = sessionId))
    /**
     * The screens on show that started profiling. A screen opened over another one shares its
     * attempt, so only the last one to leave cancels it.
     */
    private var screens = 0
    private val header: HttpHeader
        get() = HttpHeader(HEADER_KEY, data.value.value)

    /**
     * The [sessionId] is a random value generated once per instance.
     * The [attemptRef] is the reference reported by Nethone on success.
     */
    private data class Data(val sessionId: String, val attemptRef: String? = null) {
        // The session id alone, or the id and the reference joined by a colon: id abc123 with ref
        // R9 gives abc123:R9.
        val value: String
            get() = buildString {
                append(sessionId)
                if (attemptRef != null) {
                    append(":$attemptRef")
                }
            }
    }

    /**
     * Updates the [attemptRef] received from Nethone
     */
    private fun updateAttemptReference(attemptRef: String?) {
        log.debug { "Update attempt reference (ref=$attemptRef)." }
        data.update { current ->
            current.copy(attemptRef = attemptRef)
        }
    }

    private fun onStateChanged(state: State) {
        _state.update { state }
        log.debug { "State updated ($state)" }
    }

    override val httpHeaders: List<HttpHeader>
        get() = listOf(header)

    /**
     * Must run before start, because start calls the SDK without initializing it. Failures from
     * the SDK or the resource lookup are only logged.
     */
    override fun init() {
        runCatching {
            if (isEnabled) {
                initializeNethone(context)
            }
        }.onFailure {
            it.log(this)
        }
    }

    private fun initializeNethone(context: Context) {
        NethoneProfiler.initialize(context.resources.getInteger(R.integer.nethone_merchant), context.applicationContext)
    }

    override fun start() {
        // Counted before any check, even when profiling is disabled or already running, so each
        // start must be matched by exactly one cancel.
        screens++
        runCatching {
            log.verbose { "Start profiling." }
            // A screen opened over a running attempt joins it. A Finished state does not return
            // here, so start after finish begins a new attempt.
            if (state == State.Started) {
                log.verbose { "Profiling already started." }
                return@runCatching
            } else {
                if (isEnabled) {
                    // The state is set and the listener registered before begin, so callbacks
                    // fired during begin already reach this instance.
                    onStateChanged(State.Started)
                    NethoneProfiler.setListener(this)
                    NethoneProfiler.begin(ProfilerOptions())
                    return@runCatching
                }
            }
            log.verbose { "Profiling not enabled." }
        }.onFailure {
            it.log(this)
        }
    }

    override fun finish() {
        runCatching {
            log.verbose { "Finish profiling." }
            if (state == State.Finished) {
                log.verbose { "Profiling already finished." }
                return@runCatching
            }
            if (isEnabled) {
                // The SDK finishes before the state changes. If it throws, the state stays Started
                // and a later finish tries again.
                NethoneProfiler.finish()
                onStateChanged(State.Finished)
                return@runCatching
            }
            log.verbose { "Profiling not enabled." }
        }.onFailure {
            it.log(this)
        }
    }

    override fun cancel() {
        // With two screens started, the first cancel only drops the count to 1 and returns. The
        // second brings it to 0 and runs the rest.
        if (--screens > 0) return
        runCatching {
            log.verbose { "Cancel profiling." }
            // Only a running attempt is cancelled in the SDK. After finish, just the local state,
            // reference and listener are reset.
            if (state == State.Started) {
                NethoneProfiler.cancel()
            } else {
                log.debug { "Profiling already finished or cancelled (state=$state)." }
            }
            if (isEnabled) {
                onStateChanged(State.Idle)
                // Clearing the reference makes the header fall back to the bare session id.
                updateAttemptReference(attemptRef = null)
                NethoneProfiler.unsetListener()
            } else {
                log.verbose { "Profiling not enabled." }
            }
        }.onFailure {
            it.log(this)
        }
    }

    // region Listener
    override fun onBegin(attemptRef: String?) {
        log.debug { "Profiling started. (ref=$attemptRef)." }
    }

    override fun onCancel() {
        log.verbose { "Profiling cancelled." }
    }

    override fun onSuccess(attemptRef: String?) {
        log.debug { "Profiling succeeded (ref=$attemptRef)." }
        // Only a successful attempt's reference is stored; references from onBegin and onError are
        // just logged.
        updateAttemptReference(attemptRef)
    }

    override fun onError(attemptRef: String?, message: String?) {
        log.warning("Profiling failed: $message (ref=$attemptRef:).")
    }
    // endregion

    companion object {
        private const val HEADER_KEY = "Profiling"
    }
}
