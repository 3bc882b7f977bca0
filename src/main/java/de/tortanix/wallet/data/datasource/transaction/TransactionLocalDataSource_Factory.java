/*
 * Builds TransactionLocalDataSource objects for Dagger from a TransactionDao provider: create
 * keeps the provider, get resolves a DAO from it, and newInstance passes that DAO to the
 * constructor.
 */
package de.tortanix.wallet.data.datasource.transaction;

import dagger.internal.Factory;

import de.tortanix.wallet.data.db.dao.TransactionDao;

import javax.inject.Provider;

public final class TransactionLocalDataSource_Factory implements Factory<TransactionLocalDataSource> {
  private final Provider<TransactionDao> transactionDaoProvider;

  public TransactionLocalDataSource_Factory(Provider<TransactionDao> transactionDaoProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
  }

  @Override
  public TransactionLocalDataSource get() {
    // The DAO is resolved inside get rather than in the factory's constructor, which defers the
    // lookup until a data source is requested.
    return newInstance(transactionDaoProvider.get());
  }

  public static TransactionLocalDataSource_Factory create(
      Provider<TransactionDao> transactionDaoProvider) {
    return new TransactionLocalDataSource_Factory(transactionDaoProvider);
  }

  public static TransactionLocalDataSource newInstance(TransactionDao transactionDao) {
    return new TransactionLocalDataSource(transactionDao);
  }
}
