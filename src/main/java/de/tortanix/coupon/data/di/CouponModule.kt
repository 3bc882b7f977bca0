/*
 * Hilt module in the singleton component that hands out CouponsRepositoryImpl wherever
 * CouponsRepository is requested.
 */
package de.tortanix.coupon.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.coupon.data.repository.CouponsRepositoryImpl
import de.tortanix.coupon.domain.repository.CouponsRepository

@Module
@InstallIn(SingletonComponent::class)
object CouponModule {
    @Provides
    fun provideCouponsRepository(repository: CouponsRepositoryImpl): CouponsRepository = repository
}
