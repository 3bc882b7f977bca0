/*
 * Builds PaymentMethodLocalDataSource objects for Dagger from two DAO providers held in fields.
 * create wraps the providers in a new factory; get pulls one UserPaymentMethodDao and one
 * CardProgramDao and passes them, in that order, to newInstance, which calls the constructor.
 * Callers that already hold both DAOs can call newInstance directly and skip the providers.
 */
package de.tortanix.wallet.data.datasource.pm;

import dagger.internal.Factory;

import de.tortanix.wallet.data.db.dao.CardProgramDao;
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao;

import javax.inject.Provider;

public final class PaymentMethodLocalDataSource_Factory implements Factory<PaymentMethodLocalDataSource> {
  private final Provider<UserPaymentMethodDao> pmDaoProvider;

  private final Provider<CardProgramDao> cardProgramsDaoProvider;

  public PaymentMethodLocalDataSource_Factory(Provider<UserPaymentMethodDao> pmDaoProvider,
      Provider<CardProgramDao> cardProgramsDaoProvider) {
    this.pmDaoProvider = pmDaoProvider;
    this.cardProgramsDaoProvider = cardProgramsDaoProvider;
  }

  @Override
  public PaymentMethodLocalDataSource get() {
    // The factory caches neither DAO, so both providers are asked again on every get; whether the
    // same DAO objects come back depends on how the providers are bound.
    return newInstance(pmDaoProvider.get(), cardProgramsDaoProvider.get());
  }

  public static PaymentMethodLocalDataSource_Factory create(Provider<UserPaymentMethodDao> pmDaoProvider,
      Provider<CardProgramDao> cardProgramsDaoProvider) {
    return new PaymentMethodLocalDataSource_Factory(pmDaoProvider, cardProgramsDaoProvider);
  }

  public static PaymentMethodLocalDataSource newInstance(UserPaymentMethodDao pmDao,
      CardProgramDao cardProgramsDao) {
    return new PaymentMethodLocalDataSource(pmDao, cardProgramsDao);
  }
}
