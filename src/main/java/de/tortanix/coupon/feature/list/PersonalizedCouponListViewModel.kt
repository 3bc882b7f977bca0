/*
 * Runs the shared coupon list view model with the personalized coupons use case; everything else
 * comes from CouponListViewModel.
 */
package de.tortanix.coupon.feature.list

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.coupon.domain.usecase.GetPersonalizedCouponsUseCase
import de.tortanix.coupon.feature.event.CouponEventLogger
import javax.inject.Inject

@HiltViewModel
class PersonalizedCouponListViewModel @Inject constructor(
    getCoupons: GetPersonalizedCouponsUseCase,
    eventLogger: CouponEventLogger,
) : CouponListViewModel(getCoupons, eventLogger)
