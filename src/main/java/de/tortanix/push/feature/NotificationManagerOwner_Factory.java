/*
 * Produces NotificationManagerOwner objects. Each get call reads a Context from the provider and
 * passes it to newInstance, which constructs a new owner without keeping it.
 */
package de.tortanix.push.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManagerOwner_Factory implements Factory<NotificationManagerOwner> {
  private final Provider<Context> contextProvider;

  public NotificationManagerOwner_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerOwner get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationManagerOwner_Factory create(Provider<Context> contextProvider) {
    return new NotificationManagerOwner_Factory(contextProvider);
  }

  /**
   * Static, so code that already holds a Context can build an owner without first creating a
   * factory.
   */
  public static NotificationManagerOwner newInstance(Context context) {
    return new NotificationManagerOwner(context);
  }
}
