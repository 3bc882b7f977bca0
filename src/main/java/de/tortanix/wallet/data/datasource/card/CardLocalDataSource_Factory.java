/*
 * Supplies CardLocalDataSource objects to Dagger; get calls newInstance, which builds a new one
 * each time through the no-argument constructor.
 */
package de.tortanix.wallet.data.datasource.card;

import dagger.internal.Factory;

public final class CardLocalDataSource_Factory implements Factory<CardLocalDataSource> {
  @Override
  public CardLocalDataSource get() {
    return newInstance();
  }

  public static CardLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardLocalDataSource newInstance() {
    return new CardLocalDataSource();
  }

  /**
   * The JVM initializes this holder class only when create first reads INSTANCE, so the single
   * factory is made lazily and then shared by all callers.
   */
  private static final class InstanceHolder {
    private static final CardLocalDataSource_Factory INSTANCE = new CardLocalDataSource_Factory();
  }
}
