/*
 * Serves messages as flows of outcomes, reading from the local or remote source and publishing
 * each successful list into a shared state flow. Deletes and updates go to the remote source; on
 * success they trigger a remote reload, which refreshes that state flow before the operation's own
 * outcome is returned. Clearing touches only the local source.
 */
package de.tortanix.message.data.respository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.message.data.datasource.MessageLocalDataSource
import de.tortanix.message.data.datasource.MessageRemoteDataSource
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.model.contract.MessageContracts
import de.tortanix.message.domain.repository.MessagesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect

internal class MessagesRepositoryImpl @Inject constructor(
    private val localDataSource: MessageLocalDataSource,
    private val remoteDataSource: MessageRemoteDataSource
) : MessagesRepository {

    /**
     * Starts empty, so observers see an empty list until a list load succeeds.
     */
    private val _messageListState = MutableStateFlow<List<Message>>(emptyList())
    override val messageListFlow = _messageListState

    override suspend fun getMessages(request: Request): Flow<Outcome<List<Message>, Error>> =
        executeAsFlow {
            // A request without forceSync reads the local source; with forceSync set it goes to
            // remote.
            val result = if (request.forceSync.not()) {
                localDataSource.getList()
            } else {
                remoteDataSource.getList()
            }

            // Failures leave the previous list in the state flow unchanged.
            if (result is Result.Success) {
                // emit() is fail save here
                _messageListState.emit(result.value)
            }

            result
        }

    // reloads the messages from remote, which updates the message list state
    private suspend fun onMessagesChanged() =
        getMessages(request = Request.sync()).collect()

    override suspend fun getMessage(request: RequestById): Flow<Outcome<Message, Error>> =
        executeAsFlow {
            // nothing to observe here
            remoteDataSource.getMessage(request.id)
        }

    override suspend fun deleteMessage(request: MessageContracts.DeleteMessage.Request): Flow<Outcome<MessageContracts.DeleteMessage.Success, Error>> =
        executeAsFlow {
            val result = remoteDataSource.delete(request = request)

            if (result is Result.Success) {
                // Runs inside this block, so the state flow is refreshed before the delete result
                // is returned.
                onMessagesChanged()
            }
            result
        }

    override suspend fun updateMessage(request: MessageContracts.UpdateMessage.Request): Flow<Outcome<MessageContracts.UpdateMessage.Success, Error>> =
        executeAsFlow {
            val result = remoteDataSource.update(request = request)

            if (result is Result.Success) {
                onMessagesChanged()
            }
            result
        }

    /**
     * Forces a remote load and discards its outcomes; only the state flow shows the result.
     */
    override suspend fun sync() {
        onMessagesChanged()
    }

    override suspend fun clear() {
        // Leaves the state flow's current list untouched.
        localDataSource.clear()
    }
}
