/*
 * Creates FirebaseTracker instances that wrap a Firebase object fetched from the injected provider
 * on each get call.
 */
package de.tortanix.external.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<Firebase> firebaseProvider;

  public FirebaseTracker_Factory(Provider<Firebase> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseTracker get() {
    // A new FirebaseTracker is built on every call. Any sharing comes only from the Firebase
    // provider's scope.
    return newInstance(firebaseProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<Firebase> firebaseProvider) {
    return new FirebaseTracker_Factory(firebaseProvider);
  }

  public static FirebaseTracker newInstance(Firebase firebase) {
    return new FirebaseTracker(firebase);
  }
}
