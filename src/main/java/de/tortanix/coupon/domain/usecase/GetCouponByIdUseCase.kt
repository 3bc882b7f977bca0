/*
 * Exposes a single coupon lookup keyed by a RequestById as an injectable use case, whose work step
 * hands the request unchanged to CouponsRepository.getById.
 */
package de.tortanix.coupon.domain.usecase

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.repository.CouponsRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCouponByIdUseCase @Inject constructor(
    private val couponRepository: CouponsRepository
) : ObservableOutcomeFlowUseCase<RequestById, Coupon>() {
    /**
     * Returns the repository's flow as is, so each Outcome it emits, whether a Coupon or an Error,
     * reaches the caller without mapping or filtering here.
     */
    override suspend fun doWork(params: RequestById): Flow<Outcome<Coupon, Error>> {
        return couponRepository.getById(params)
    }
}
