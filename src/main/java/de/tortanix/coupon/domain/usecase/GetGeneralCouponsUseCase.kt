/*
 * Provides the general coupon list as an injectable use case that differs from the plain list use
 * case only by calling CouponsRepository.getGeneralList.
 */
package de.tortanix.coupon.domain.usecase

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.repository.CouponsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetGeneralCouponsUseCase @Inject constructor(
    private val couponsRepository: CouponsRepository
) : ObservableOutcomeFlowUseCase<Request, List<Coupon>>() {
    /**
     * Forwards params unchanged and returns the repository flow directly, so every emitted
     * Outcome, list or Error, passes through untouched.
     */
    override suspend fun doWork(params: Request): Flow<Outcome<List<Coupon>, Error>> {
        return couponsRepository.getGeneralList(params)
    }
}
