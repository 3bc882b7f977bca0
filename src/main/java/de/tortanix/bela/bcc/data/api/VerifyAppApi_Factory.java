/*
 * Supplies new VerifyAppApi instances to Dagger through one shared factory.
 */
package de.tortanix.bela.bcc.data.api;

import dagger.internal.Factory;

public final class VerifyAppApi_Factory implements Factory<VerifyAppApi> {
  @Override
  public VerifyAppApi get() {
    return newInstance();
  }

  public static VerifyAppApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyAppApi newInstance() {
    return new VerifyAppApi();
  }

  /**
   * Holder class delays creating the factory until create first needs it.
   */
  private static final class InstanceHolder {
    private static final VerifyAppApi_Factory INSTANCE = new VerifyAppApi_Factory();
  }
}
