/*
 * Turns each stored-card outcome into a displayable code: the card number followed by a SHA-1 TOTP
 * built from the card's base32 secret, period and digit count at the current time. Errors pass
 * through unchanged, and a progress outcome carries a code only when it already holds a card.
 */
package de.tortanix.bela.bcc.feature.usecase

import com.google.common.io.BaseEncoding

import de.tortanix.api.internal.security.TOTP
import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.CardSecurity
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.bela.bcc.feature.code.CodeContract
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Outcome.Failure
import de.tortanix.data.Outcome.Progress
import de.tortanix.data.Outcome.Success
import de.tortanix.data.Request
import de.tortanix.ui.text.toUiText
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.util.HexUtils

import java.time.OffsetDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetBelaCodeUseCase @Inject constructor(
    private val cardRepository: CardRepository,
) : ObservableOutcomeFlowUseCase<Request, CodeContract.Value>() {

    suspend operator fun invoke(): Flow<Outcome<CodeContract.Value, Error>> {
        return invoke(Request.load())
    }

    override suspend fun doWork(params: Request): Flow<Outcome<CodeContract.Value, Error>> {
        return cardRepository.getCard()
            .map { outcome ->
                when (outcome) {
                    is Failure -> Failure(outcome.error)
                    is Progress -> Progress(outcome.data?.let { card -> generatorCode(card) })
                    is Success -> Success(generatorCode(outcome.data))
                }
            }
    }

    /**
     * data joins the full card number and the OTP with no separator; clientId is the card number
     * without its first three characters, and is empty if the number has three or fewer.
     */
    private fun generatorCode(card: Card): CodeContract.Value {
        // The clock is read once per emitted card, so the code is not refreshed until getCard
        // emits again or the use case is invoked again.
        val code = generateOtp(card.security)
        return CodeContract.Value(
            data = card.cardNumber + code,
            clientId = card.cardNumber.drop(3).toUiText(),
            otp = code.toUiText(),
        )
    }

    private fun generateOtp(security: CardSecurity): String {
        return generateOtp(
            secret = security.secret,
            dateTime = OffsetDateTime.now(),
            period = security.period,
            digits = security.digits,
        )
    }

    private fun generateOtp(
        secret: String,
        dateTime: OffsetDateTime,
        period: Long,
        digits: Int,
    ): String {
        val seconds = dateTime.toEpochSecond()
        // The time-step counter is written as lowercase unpadded hex. For example, 1000 s with
        // period 30 gives 33, written "21"; a period of zero throws ArithmeticException.
        val time = seconds.div(period).toString(16)
        return generateOtp(secret = secret, time = time, length = digits)
    }

    private fun generateOtp(secret: String, time: String, length: Int): String {
        // generateSHA1 is given the key as a hex string, so the base32 secret is decoded to bytes
        // and re-encoded as hex.
        val secretHex = HexUtils.toHexString(decodeBase32(secret))
        return TOTP.generateSHA1(
            secret = secretHex,
            time = time,
            digits = length,
        )
    }

    private fun decodeBase32(secret: String): ByteArray {
        val encoding = BaseEncoding.base32()
        // Guava's base32 alphabet is upper-case and decode is case-sensitive, so lower-case
        // secrets are upper-cased first; other invalid characters still make decode throw
        // IllegalArgumentException.
        val finalSecret = secret.uppercase()
        return encoding.decode(finalSecret)
    }
}
