/*
 * Contract for reading the list of card programs, wrapped in a Result with Error.
 */
package de.tortanix.wallet.data.datasource.program

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.domain.model.CardProgram

interface ProgramDataSource {
    suspend fun getList(): Result<List<CardProgram>, Error>
}
