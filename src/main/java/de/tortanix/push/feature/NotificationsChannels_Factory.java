/*
 * Builds a NotificationsChannels around a Context. The factory keeps only the Context provider,
 * and get resolves it and leaves construction to newInstance.
 */
package de.tortanix.push.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsChannels_Factory implements Factory<NotificationsChannels> {
  private final Provider<Context> contextProvider;

  public NotificationsChannels_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsChannels get() {
    // The Context is fetched again on every call, not once when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static NotificationsChannels_Factory create(Provider<Context> contextProvider) {
    return new NotificationsChannels_Factory(contextProvider);
  }

  public static NotificationsChannels newInstance(Context context) {
    return new NotificationsChannels(context);
  }
}
