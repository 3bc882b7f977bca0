/*
 * Creates InfoDataSource objects with the no-argument constructor. create() returns one shared
 * factory, kept in a holder class whose field is set when the holder is first used.
 */
package de.tortanix.app.info;

import dagger.internal.Factory;

public final class InfoDataSource_Factory implements Factory<InfoDataSource> {
  @Override
  public InfoDataSource get() {
    return newInstance();
  }

  public static InfoDataSource_Factory create() {
    // Repeated calls return the same factory, yet every get() on it still builds a fresh
    // InfoDataSource.
    return InstanceHolder.INSTANCE;
  }

  public static InfoDataSource newInstance() {
    return new InfoDataSource();
  }

  // Lazily created shared factory instance
  private static final class InstanceHolder {
    private static final InfoDataSource_Factory INSTANCE = new InfoDataSource_Factory();
  }
}
