package de.tortanix.data.flow

import de.tortanix.data.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

interface OutcomeFlow<T, E> {
    suspend fun getFlow(): Flow<Outcome<T, E>>
}

/**
 * Starts collecting at once in [scope] and replays the latest value to each new subscriber.
 */
fun <T> Flow<T>.shareInEagerly(scope: CoroutineScope): SharedFlow<T> =
    shareIn(scope, SharingStarted.Eagerly, replay = 1)
