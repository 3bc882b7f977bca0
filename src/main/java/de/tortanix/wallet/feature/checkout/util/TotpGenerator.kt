package de.tortanix.wallet.feature.checkout.util

import java.time.OffsetDateTime
import kotlin.time.Duration

interface TotpGenerator {

    suspend fun compute(request: Request): Result

    /**
     * At most [limit] codes are generated within one window of [limitTimeStep]; each code is
     * [otpLength] digits long and changes with every [otpTimeStep].
     */
    data class Request(
        val limitTimeStep: Duration,
        val limit: Int,
        val otpTimeStep: Duration,
        val otpLength: Int,
    )

    sealed interface Result {
        data class Success(val totp: String) : Result
        data class LimitExceeded(val expirationDate: OffsetDateTime) : Result
        data object InvalidSecret : Result
        data object Error : Result
    }
}
