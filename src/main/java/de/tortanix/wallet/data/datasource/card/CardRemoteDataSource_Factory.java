/*
 * Supplies CardRemoteDataSource objects to Dagger; every get call returns a new object built by
 * the no-argument constructor, and calls share nothing.
 */
package de.tortanix.wallet.data.datasource.card;

import dagger.internal.Factory;

public final class CardRemoteDataSource_Factory implements Factory<CardRemoteDataSource> {
  @Override
  public CardRemoteDataSource get() {
    return newInstance();
  }

  public static CardRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardRemoteDataSource newInstance() {
    return new CardRemoteDataSource();
  }

  /**
   * The JVM initializes this holder once, when create first touches it, so every caller of create
   * gets the same factory.
   */
  private static final class InstanceHolder {
    private static final CardRemoteDataSource_Factory INSTANCE = new CardRemoteDataSource_Factory();
  }
}
