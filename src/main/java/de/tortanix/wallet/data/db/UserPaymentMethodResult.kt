/*
 * Room result of a stored payment method with its card program and that program's merchants;
 * program is null when no card_program row has the id held in cardProgramId.
 */
package de.tortanix.wallet.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.UserPaymentMethodEntity

data class UserPaymentMethodResult(
    @Embedded val paymentMethod: UserPaymentMethodEntity,
    @Relation(entity = CardProgramEntity::class, parentColumn = "cardProgramId", entityColumn = "id")
    val program: CardProgramResult?,
)
