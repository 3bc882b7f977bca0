/*
 * Room result that joins a card_program row with all card_program_has_merchant rows whose
 * programId equals the program's id.
 */
package de.tortanix.wallet.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.wallet.data.db.entity.CardProgramEntity
import de.tortanix.wallet.data.db.entity.CardProgramHasMerchantEntity

data class CardProgramResult(
    @Embedded val program: CardProgramEntity,
    @Relation(parentColumn = "id", entityColumn = "programId")
    val merchants: List<CardProgramHasMerchantEntity>,
)
