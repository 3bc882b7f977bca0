/*
 * Builds ReceiptLocalDataSource objects for Dagger; create stores a ReceiptDao provider, and each
 * get resolves a DAO from it and passes it through newInstance to the constructor.
 */
package de.tortanix.wallet.data.datasource.receipt;

import dagger.internal.Factory;

import de.tortanix.wallet.data.db.dao.ReceiptDao;

import javax.inject.Provider;

public final class ReceiptLocalDataSource_Factory implements Factory<ReceiptLocalDataSource> {
  private final Provider<ReceiptDao> receiptDaoProvider;

  public ReceiptLocalDataSource_Factory(Provider<ReceiptDao> receiptDaoProvider) {
    this.receiptDaoProvider = receiptDaoProvider;
  }

  @Override
  public ReceiptLocalDataSource get() {
    return newInstance(receiptDaoProvider.get());
  }

  public static ReceiptLocalDataSource_Factory create(Provider<ReceiptDao> receiptDaoProvider) {
    return new ReceiptLocalDataSource_Factory(receiptDaoProvider);
  }

  /**
   * This static entry skips the provider, for callers that already hold a ReceiptDao.
   */
  public static ReceiptLocalDataSource newInstance(ReceiptDao receiptDao) {
    return new ReceiptLocalDataSource(receiptDao);
  }
}
