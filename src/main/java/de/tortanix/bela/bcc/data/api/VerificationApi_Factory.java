/*
 * Supplies new VerificationApi instances to Dagger through one shared factory.
 */
package de.tortanix.bela.bcc.data.api;

import dagger.internal.Factory;

public final class VerificationApi_Factory implements Factory<VerificationApi> {
  @Override
  public VerificationApi get() {
    return newInstance();
  }

  public static VerificationApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerificationApi newInstance() {
    return new VerificationApi();
  }

  /**
   * Holder class delays creating the singleton factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final VerificationApi_Factory INSTANCE = new VerificationApi_Factory();
  }
}
