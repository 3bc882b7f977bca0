/*
 * Supplies the terms for a request as a flow of Outcome values, each carrying progress, data or an
 * Error.
 */
package de.tortanix.terms.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.whitelabel.domain.model.TermsAndConditions
import kotlinx.coroutines.flow.Flow

interface TermsRepository {
    suspend fun getTermsAndConditions(request: Request): Flow<Outcome<TermsAndConditions, Error>>
}
