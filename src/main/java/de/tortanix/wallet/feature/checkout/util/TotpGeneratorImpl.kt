/*
 * Produces a one-time password for a checkout request, guarded by a per-window usage limit.
 * compute first loads the stored limit time step through the delegated TimeStepOwner, either
 * raising its counter or starting a new window, and saves it before checking the limit. Past the
 * limit it returns LimitExceeded with the window's expiration. Otherwise it reads the device
 * secret through the delegated SecretOwner and hands the limit counter and the current OTP time
 * step to POTP.generate.
 */
package de.tortanix.wallet.feature.checkout.util

import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.SecretOwner
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.api.internal.security.POTP
import de.tortanix.api.internal.security.currentTimeStep
import de.tortanix.log.logger
import de.tortanix.wallet.data.PaymentPreferences
import de.tortanix.wallet.data.TimeStep
import de.tortanix.wallet.data.TimeStepOwner
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.time.Duration

class TotpGeneratorImpl @Inject internal constructor(
        otpPreferences: PaymentPreferences,
        apiPreferences: ApiPreferences
) : TotpGenerator,
        TimeStepOwner by otpPreferences,
        SecretOwner by apiPreferences {

    private val log by logger()

    override suspend fun compute(request: TotpGenerator.Request): TotpGenerator.Result {

        log.debug { "Compute TOTP with request:\n$request" }

        val limitTimeStep = getLimitTimeStep(request.limitTimeStep)

        log.debug { "Limit: Current time step is $limitTimeStep." }

        // The counter has already been raised and saved by this point, so a call rejected here
        // still counts against the window.
        if (limitTimeStep.isExceeded(request.limit)) {
            log.verbose { "Compute TOTP failed: Limit exceeded." }
            return TotpGenerator.Result.LimitExceeded(limitTimeStep.expirationDate)
        }

        return generate(request, limitTimeStep)
    }

    private suspend fun generate(
            request: TotpGenerator.Request,
            timeStep: TimeStep
    ): TotpGenerator.Result {
        // Without a device secret no password is generated.
        val secret = getDeviceSecret() ?: return TotpGenerator.Result.InvalidSecret
        return generate(request, secret, timeStep)
    }

    private fun generate(
            request: TotpGenerator.Request,
            secret: DeviceSecret,
            timeStep: TimeStep
    ): TotpGenerator.Result {
        return generate(
                secret = secret.bytes,
                counter = timeStep.counter,
                timeStep = request.otpTimeStep.currentTimeStep,
                length = request.otpLength
        )
    }

    private fun generate(
            secret: ByteArray,
            counter: Int,
            timeStep: Long,
            length: Int
    ): TotpGenerator.Result {

        log.debug {
            buildString {
                appendLine("Generate OTP:")
                appendLine("counter=$counter")
                appendLine("time step=$timeStep")
                appendLine("length=$length")
            }
        }

        val result = POTP.generate(secret, counter, timeStep, length)

        log.debug { "OTP result=" + result }

        // POTP.generate returning null is reported as a generic Error.
        return if (result != null) {
            TotpGenerator.Result.Success(result)
        } else {
            TotpGenerator.Result.Error
        }
    }

    // Counts on in the stored time step while it is still valid, otherwise starts a new one.
    private suspend fun getLimitTimeStep(interval: Duration): TimeStep {
        val timeStep = getTimeStep()
        // Not being after the expiration means the exact expiration instant still belongs to the
        // current window.
        return if (!OffsetDateTime.now().isAfter(timeStep.expirationDate)) {
            timeStep.increase()
        } else {
            createTimeStep(interval)
        }
    }

    private suspend fun createTimeStep(interval: Duration): TimeStep {
        // Whole seconds only: an interval of 1.5 s gives an expiration one second from now.
        val expirationDate = OffsetDateTime.now().plusSeconds(interval.inWholeSeconds)
        // The new window starts at 1 because this call itself is its first use.
        val timeStep = TimeStep(1, expirationDate)
        setTimeStep(timeStep)
        return timeStep
    }

    private suspend fun TimeStep.increase(): TimeStep {
        // Only the counter changes, so the expiration stays fixed and the window does not slide
        // forward, e.g. counter 3 becomes 4.
        val timeStep = this.copy(counter = counter + 1)
        setTimeStep(timeStep)
        return timeStep
    }
}
