/*
 * Builds DeepLinkRepository from an Android Context: get fetches a Context from the stored
 * provider on each call and hands it to newInstance, which calls the constructor.
 */
package de.tortanix.bela.navigation.deeplink;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkRepository_Factory implements Factory<DeepLinkRepository> {
  private final Provider<Context> contextProvider;

  public DeepLinkRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeepLinkRepository get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call builds a new factory around the given provider.
   */
  public static DeepLinkRepository_Factory create(Provider<Context> contextProvider) {
    return new DeepLinkRepository_Factory(contextProvider);
  }

  public static DeepLinkRepository newInstance(Context context) {
    return new DeepLinkRepository(context);
  }
}
