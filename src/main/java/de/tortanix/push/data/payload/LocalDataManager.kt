/*
 * Reacts to push payload types by refreshing or wiping the matching local data. clear does real
 * removal only for customer (logout) and cache (emptying it), and hands every other type to sync.
 * sync sends each type to its repository's sync call. ALL walks every enum entry and calls sync
 * for each one except itself, so clear(ALL) also only syncs.
 */
package de.tortanix.push.data.payload

import de.tortanix.campaign.domain.repository.CampaignsRepository
import de.tortanix.coupon.domain.repository.CouponsRepository
import de.tortanix.io.CacheRepository
import de.tortanix.log.Log
import de.tortanix.merchant.domain.repository.StoresRepository
import de.tortanix.news.domain.repository.NewsRepository
import de.tortanix.offer.domain.repository.OffersRepository
import de.tortanix.push.data.payload.PushDataType.*
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.slider.domain.repository.SlidersRepository
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import de.tortanix.wallet.domain.repository.ProgramsRepository
import de.tortanix.wallet.domain.repository.TransactionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

class LocalDataManager @Inject constructor(
    private val userRepository: UserRepository,
    private val transactionsRepository: TransactionsRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val couponsRepository: CouponsRepository,
    private val offersRepository: OffersRepository,
    private val slidersRepository: SlidersRepository,
    private val newsRepository: NewsRepository,
    private val campaignsRepository: CampaignsRepository,
    private val cardProgramsRepository: ProgramsRepository,
    private val recipesRepository: RecipesRepository,
    private val storesRepository: StoresRepository,
    private val cacheRepository: CacheRepository,
) {
    suspend fun clear(type: PushDataType) {
        when (type) {
            // The logout flow must be collected for its work to run; collect() with no arguments
            // just drains it.
            CUSTOMER -> userRepository.logout().collect()
            CACHE -> cacheRepository.clear()
            else -> sync(type)
        }
    }

    suspend fun sync(type: PushDataType) {
        when (type) {
            CUSTOMER -> userRepository.sync()
            // There is nothing to refresh for the cache, so ALL passes over it without effect.
            CACHE -> {}
            ALL -> PushDataType.entries.forEach {
                // Skipping ALL keeps the recursion from looping forever. The other entries run one
                // after another in declaration order, so a throwing sync stops the rest.
                if (it != ALL) {
                    sync(it)
                }
            }

            // Only logs a warning; settings are never synced here.
            SETTINGS -> Log.warning(this, NotImplementedError("Settings not implemented"))
            COUPONS -> couponsRepository.sync()
            OFFERS -> offersRepository.sync()
            SLIDERS -> slidersRepository.sync()
            NEWS -> newsRepository.sync()
            STORES -> storesRepository.sync()
            RECIPES -> recipesRepository.sync()
            CARD_PROGRAMS -> cardProgramsRepository.sync()
            CAMPAIGNS -> campaignsRepository.sync()
            PAYMENT_METHODS -> paymentMethodsRepository.sync()
            TRANSACTIONS -> transactionsRepository.sync()
        }
    }
}
