@file:JvmName("ProgramLocalDataSourceKt")

package de.tortanix.wallet.data.datasource.program

import de.tortanix.wallet.domain.model.CardProgram
import java.time.OffsetDateTime

/**
 * A program whose validity has ended is outdated.
 */
fun CardProgram.isOutdated(): Boolean = validity?.to?.isBefore(OffsetDateTime.now()) == true

/**
 * An empty list counts as not loaded.
 */
fun List<CardProgram>.isOutdated(): Boolean = isEmpty() || any { it.isOutdated() }
