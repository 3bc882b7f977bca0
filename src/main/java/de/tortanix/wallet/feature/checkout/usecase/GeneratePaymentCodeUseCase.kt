/*
 * Produces a payment code as a flow of outcomes. It watches the current user, optionally resolves
 * the requested payment method, computes a time-based one-time password and combines user, method
 * and password into a code. Each stage uses transformLatest, so a newer upstream emission cancels
 * work still running for an older one. Progress from either repository reaches the caller with no
 * data, and failures pass through unchanged. Password errors and thrown exceptions become failure
 * outcomes instead of propagating.
 */
package de.tortanix.wallet.feature.checkout.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.log.Log
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import de.tortanix.wallet.feature.checkout.PaymentCode
import de.tortanix.wallet.feature.checkout.util.BelaPaymentCodeGenerator
import de.tortanix.wallet.feature.checkout.util.TotpGenerator
import de.tortanix.wallet.feature.checkout.util.TotpGeneratorImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

class GeneratePaymentCodeUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val totpGenerator: TotpGeneratorImpl,
) : ObservableOutcomeFlowUseCase<PaymentCode.Request, PaymentCode.Success>() {

    override suspend fun doWork(params: PaymentCode.Request): Flow<Outcome<PaymentCode.Success, Error>> {
        val request = Request.load()
        // Every emitted user restarts generation for that user. A Success from the repository
        // therefore yields a fresh code, while Progress and Failure are mapped without waiting on
        // the code.
        return userRepository.getUser(request).transformLatest { outcome ->
            when (outcome) {
                is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
                is Outcome.Progress -> emit(Outcome.Progress(null))
                is Outcome.Success -> {
                    val user = outcome.data
                    emitAll(
                        generateCode(params, user)
                    )
                }
            }
        }
    }

    /**
     * Trys to load the selected payment method. If no payment method can be loaded, generates a
     * payment code without payment method.
     */
    internal suspend  fun generateCode(
        params: PaymentCode.Request,
        user: User
    ): Flow<Outcome<PaymentCode.Success, Error>> {
        // Payment method is optional; so users without payment method can generate a code as well
        if (params.paymentMethodId == null) {
            // With no id, no payment method repository is queried and the code is built for the
            // user alone.
            return generateCode(params, user, paymentMethod = null)
        }

        // A payment method that is not found is treated as no payment method
        val paymentMethodOutcomes: Flow<Outcome<UserPaymentMethod?, Error>> =
            paymentMethodsRepository.getById(RequestById.load(params.paymentMethodId))
                .transform { outcome ->
                    when (outcome) {
                        is Outcome.Success -> emit(Outcome.Success(outcome.data))
                        is Outcome.Failure -> {
                            // Only NotFound is converted. For example, an id whose method no
                            // longer exists yields Success(null) and so a code without a method.
                            // Any other error ends the flow's current value as a failure.
                            if (outcome.error == Error.Data.NotFound) {
                                emit(Outcome.Success(null))
                            } else {
                                emit(Outcome.Failure(outcome.error))
                            }
                        }
                        is Outcome.Progress -> emit(Outcome.Progress(outcome.data))
                    }
                }

        // Progress data is dropped here, so callers see Progress(null) whether the user or the
        // payment method is still loading.
        return paymentMethodOutcomes
            .transformLatest { outcome ->
                when (outcome) {
                    is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
                    is Outcome.Progress -> emit(Outcome.Progress(null))
                    is Outcome.Success -> emitAll(
                        generateCode(
                            params,
                            user,
                            outcome.data,
                        )
                    )
                }
            }
    }

    /**
     * The cold flow defers the password computation until collection. Each collection runs it once
     * and emits exactly one outcome.
     */
    internal suspend fun generateCode(
        params: PaymentCode.Request,
        user: User,
        paymentMethod: UserPaymentMethod?,
    ): Flow<Outcome<PaymentCode.Success, Error>> {
        return flow {
            generate(user, paymentMethod, params.otpRequest).let {
                when (it) {
                    is Result.Success -> emit(Outcome.Success(it.value))
                    is Result.Failure -> emit(Outcome.Failure(it.error))
                }
            }
        }
    }

    private suspend fun generate(
        user: User,
        paymentMethod: UserPaymentMethod?,
        otpRequest: TotpGenerator.Request,
    ): Result<PaymentCode.Success, Error> {
        return try {
            // Only Success and LimitExceeded are handled specifically. LimitExceeded keeps its
            // expirationDate for the caller, and any other result becomes the generic
            // Error.Failure.
            when (val result = totpGenerator.compute(otpRequest)) {
                is TotpGenerator.Result.Success -> generate(user, paymentMethod, result.totp)
                is TotpGenerator.Result.LimitExceeded -> Result.Failure(
                    PaymentCode.Error.LimitExceeded(
                        expirationDate = result.expirationDate,
                    )
                )
                else -> Result.Failure(Error.Failure)
            }
        } catch (e: Exception) {
            // Exceptions from password computation or code building are logged as warnings and
            // reported as Error.Failure rather than failing the flow.
            Log.warning(this, e)
            Result.Failure(Error.Failure)
        }
    }

    private fun generate(
        user: User,
        paymentMethod: UserPaymentMethod?,
        otp: String
    ): Result<PaymentCode.Success, Error> {
        // The generator's computed value becomes the only field of PaymentCode.Success. A null
        // payment method is passed through as is.
        val generator = BelaPaymentCodeGenerator(user, paymentMethod, otp)
        val code = PaymentCode.Success(
            generator.compute(),
        )
        return Result.Success(code)
    }
}
