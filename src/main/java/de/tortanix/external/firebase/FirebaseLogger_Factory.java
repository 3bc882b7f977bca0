/*
 * Creates FirebaseLogger instances that wrap a Firebase object taken from the injected provider on
 * each get call.
 */
package de.tortanix.external.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseLogger_Factory implements Factory<FirebaseLogger> {
  private final Provider<Firebase> firebaseProvider;

  public FirebaseLogger_Factory(Provider<Firebase> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseLogger get() {
    return newInstance(firebaseProvider.get());
  }

  public static FirebaseLogger_Factory create(Provider<Firebase> firebaseProvider) {
    return new FirebaseLogger_Factory(firebaseProvider);
  }

  /**
   * Static path for a caller that already holds a Firebase instance, so no provider is needed.
   */
  public static FirebaseLogger newInstance(Firebase firebase) {
    return new FirebaseLogger(firebase);
  }
}
