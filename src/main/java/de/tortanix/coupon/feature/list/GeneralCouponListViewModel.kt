/*
 * Runs the shared coupon list view model with the general coupons use case; all behaviour lives in
 * CouponListViewModel.
 */
package de.tortanix.coupon.feature.list

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.coupon.domain.usecase.GetGeneralCouponsUseCase
import de.tortanix.coupon.feature.event.CouponEventLogger
import javax.inject.Inject

@HiltViewModel
class GeneralCouponListViewModel @Inject constructor(
    getCoupons: GetGeneralCouponsUseCase,
    eventLogger: CouponEventLogger,
) : CouponListViewModel(getCoupons, eventLogger)
