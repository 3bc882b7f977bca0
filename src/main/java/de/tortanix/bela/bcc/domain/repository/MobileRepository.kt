package de.tortanix.bela.bcc.domain.repository

import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import kotlinx.coroutines.flow.Flow

interface MobileRepository {

    /** Sends a code (Request.Channel) or checks one (Request.Verify). */
    fun request(request: MobileCode.Request): Flow<Outcome<MobileCode.Result, Error>>
}
