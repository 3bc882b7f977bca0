/*
 * Creates Firebase objects from an Android Context and an AnonymousUser, both taken from providers
 * on each get. The resulting Firebase is what the FirebaseLogger and FirebaseTracker factories
 * request.
 */
package de.tortanix.external.firebase;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.analytics.AnonymousUser;

import javax.inject.Provider;

public final class Firebase_Factory implements Factory<Firebase> {
  private final Provider<Context> contextProvider;

  /**
   * Provides the AnonymousUser handed to Firebase as its second constructor argument.
   */
  private final Provider<AnonymousUser> anonymousUserProvider;

  public Firebase_Factory(Provider<Context> contextProvider,
      Provider<AnonymousUser> anonymousUserProvider) {
    this.contextProvider = contextProvider;
    this.anonymousUserProvider = anonymousUserProvider;
  }

  @Override
  public Firebase get() {
    // Context is resolved before AnonymousUser, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), anonymousUserProvider.get());
  }

  public static Firebase_Factory create(Provider<Context> contextProvider,
      Provider<AnonymousUser> anonymousUserProvider) {
    return new Firebase_Factory(contextProvider, anonymousUserProvider);
  }

  public static Firebase newInstance(Context context, AnonymousUser anonymousUser) {
    return new Firebase(context, anonymousUser);
  }
}
