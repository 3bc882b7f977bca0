/*
 * Builds CardLocalDataSource instances for Dagger from two providers, a coroutine scope and a
 * CardDao; newInstance lets callers pass both values directly.
 */
package de.tortanix.bela.bcc.data.datasource;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.data.db.dao.CardDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CardLocalDataSource_Factory implements Factory<CardLocalDataSource> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CardDao> cardDaoProvider;

  public CardLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CardDao> cardDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.cardDaoProvider = cardDaoProvider;
  }

  @Override
  public CardLocalDataSource get() {
    // Each get asks both providers again, so whether the scope and DAO are shared depends on how
    // those providers are scoped.
    return newInstance(externalScopeProvider.get(), cardDaoProvider.get());
  }

  public static CardLocalDataSource_Factory create(Provider<CoroutineScope> externalScopeProvider,
      Provider<CardDao> cardDaoProvider) {
    return new CardLocalDataSource_Factory(externalScopeProvider, cardDaoProvider);
  }

  public static CardLocalDataSource newInstance(CoroutineScope externalScope, CardDao cardDao) {
    return new CardLocalDataSource(externalScope, cardDao);
  }
}
