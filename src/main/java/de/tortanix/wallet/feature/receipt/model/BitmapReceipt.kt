/*
 * Holds a receipt's identifying fields together with its rendered image; toBitmapReceipt copies
 * id, transaction id and date from a domain Receipt and attaches a bitmap drawn elsewhere.
 */
package de.tortanix.wallet.feature.receipt.model

import android.graphics.Bitmap
import de.tortanix.wallet.domain.model.Receipt
import java.time.OffsetDateTime

/**
 * A receipt drawn as one [bitmap].
 */
data class BitmapReceipt(
    val id: String,
    val transactionId: String,
    val date: OffsetDateTime,
    val bitmap: Bitmap,
)

fun Receipt.toBitmapReceipt(bitmap: Bitmap): BitmapReceipt = BitmapReceipt(
    id = id,
    transactionId = transactionId,
    date = date,
    bitmap = bitmap,
)
