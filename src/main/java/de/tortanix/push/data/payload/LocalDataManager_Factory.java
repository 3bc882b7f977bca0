/*
 * Builds LocalDataManager instances for Dagger from twelve repository providers. They cover the
 * user, wallet transactions and payment methods, coupons, offers, sliders, news, campaigns,
 * programs, recipes, stores and a cache. The constructor and create() only store the providers in
 * fields. get() resolves all twelve on each call, in field order, and passes them to
 * newInstance(), which forwards them unchanged to the LocalDataManager constructor. Callers that
 * already hold the repositories can call newInstance() directly and skip the providers.
 */
package de.tortanix.push.data.payload;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.repository.CampaignsRepository;
import de.tortanix.coupon.domain.repository.CouponsRepository;
import de.tortanix.io.CacheRepository;
import de.tortanix.merchant.domain.repository.StoresRepository;
import de.tortanix.news.domain.repository.NewsRepository;
import de.tortanix.offer.domain.repository.OffersRepository;
import de.tortanix.recipe.domain.repository.RecipesRepository;
import de.tortanix.slider.domain.repository.SlidersRepository;
import de.tortanix.user.domain.repository.UserRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;
import de.tortanix.wallet.domain.repository.ProgramsRepository;
import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

public final class LocalDataManager_Factory implements Factory<LocalDataManager> {
  /**
   * Fields are read only in get(), and their order matches the LocalDataManager constructor
   * arguments, with user first and cache last.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TransactionsRepository> transactionsRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<CouponsRepository> couponsRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<SlidersRepository> slidersRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  /**
   * This field is typed as ProgramsRepository even though it is named
   * cardProgramsRepositoryProvider; it fills the ninth constructor slot, after campaigns and
   * before recipes.
   */
  private final Provider<ProgramsRepository> cardProgramsRepositoryProvider;

  private final Provider<RecipesRepository> recipesRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * CacheRepository comes from the de.tortanix.io package, unlike the domain repositories above,
   * and it is always the last argument.
   */
  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Stores the twelve providers without calling them, so building the factory never touches the
   * repositories; the parameters follow the same order as the fields and as newInstance().
   */
  public LocalDataManager_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SlidersRepository> slidersRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<ProgramsRepository> cardProgramsRepositoryProvider,
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.slidersRepositoryProvider = slidersRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.cardProgramsRepositoryProvider = cardProgramsRepositoryProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public LocalDataManager get() {
    // Each call fetches all twelve dependencies left to right and caches nothing, so every call
    // yields a new LocalDataManager. If one provider throws, the later ones are not asked and no
    // manager is built.
    return newInstance(userRepositoryProvider.get(), transactionsRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), couponsRepositoryProvider.get(), offersRepositoryProvider.get(), slidersRepositoryProvider.get(), newsRepositoryProvider.get(), campaignsRepositoryProvider.get(), cardProgramsRepositoryProvider.get(), recipesRepositoryProvider.get(), storesRepositoryProvider.get(), cacheRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; each parameter has a distinct Provider type,
   * so a misordered call fails to compile rather than wiring the wrong repository.
   */
  public static LocalDataManager_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SlidersRepository> slidersRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider,
      Provider<ProgramsRepository> cardProgramsRepositoryProvider,
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new LocalDataManager_Factory(userRepositoryProvider, transactionsRepositoryProvider, paymentMethodsRepositoryProvider, couponsRepositoryProvider, offersRepositoryProvider, slidersRepositoryProvider, newsRepositoryProvider, campaignsRepositoryProvider, cardProgramsRepositoryProvider, recipesRepositoryProvider, storesRepositoryProvider, cacheRepositoryProvider);
  }

  /**
   * Forwards the twelve repositories in the exact order of the LocalDataManager constructor; it
   * adds no checks, so a null argument reaches the constructor as is.
   */
  public static LocalDataManager newInstance(UserRepository userRepository,
      TransactionsRepository transactionsRepository,
      PaymentMethodsRepository paymentMethodsRepository, CouponsRepository couponsRepository,
      OffersRepository offersRepository, SlidersRepository slidersRepository,
      NewsRepository newsRepository, CampaignsRepository campaignsRepository,
      ProgramsRepository cardProgramsRepository, RecipesRepository recipesRepository,
      StoresRepository storesRepository, CacheRepository cacheRepository) {
    return new LocalDataManager(userRepository, transactionsRepository, paymentMethodsRepository, couponsRepository, offersRepository, slidersRepository, newsRepository, campaignsRepository, cardProgramsRepository, recipesRepository, storesRepository, cacheRepository);
  }
}
