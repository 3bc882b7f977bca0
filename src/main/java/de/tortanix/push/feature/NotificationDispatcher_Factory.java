/*
 * Creates a NotificationDispatcher for a Context taken from the stored provider. create wraps a
 * provider in a factory, and newInstance lets callers build the object from a Context directly.
 */
package de.tortanix.push.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDispatcher_Factory implements Factory<NotificationDispatcher> {
  private final Provider<Context> contextProvider;

  public NotificationDispatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationDispatcher get() {
    // Each call builds a new dispatcher.
    return newInstance(contextProvider.get());
  }

  public static NotificationDispatcher_Factory create(Provider<Context> contextProvider) {
    return new NotificationDispatcher_Factory(contextProvider);
  }

  public static NotificationDispatcher newInstance(Context context) {
    return new NotificationDispatcher(context);
  }
}
