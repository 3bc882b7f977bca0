package de.tortanix.bela.bcc.data.datasource

import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.coroutine.ApplicationScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/** One per app, so that every screen sees the card another one stored. */
@Singleton
class CardLocalDataSource @Inject constructor(
    @ApplicationScope externalScope: CoroutineScope,
    private val cardDao: CardDao,
) {
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The stored card, read again after every change; expired cards are removed before reading. */
    val state: Flow<CardEntity?> = changes
        .onStart { emit(Unit) }
        .map { get() }
        .shareIn(externalScope, SharingStarted.WhileSubscribed(), replay = 1)

    suspend fun get(): CardEntity? {
        cardDao.deleteExpired()
        return cardDao.get()
    }

    suspend fun update(entity: CardEntity) {
        cardDao.update(entity)
        changes.emit(Unit)
    }

    suspend fun delete() {
        cardDao.deleteAll()
        changes.emit(Unit)
    }
}
