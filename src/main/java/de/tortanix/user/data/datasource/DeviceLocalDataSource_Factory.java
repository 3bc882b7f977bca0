/*
 * Produces DeviceLocalDataSource objects, which take no dependencies, so both get() and
 * newInstance just call the no-argument constructor.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

public final class DeviceLocalDataSource_Factory implements Factory<DeviceLocalDataSource> {
  @Override
  public DeviceLocalDataSource get() {
    return newInstance();
  }

  public static DeviceLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceLocalDataSource newInstance() {
    return new DeviceLocalDataSource();
  }

  /**
   * This holder class is initialized on the first call to create(). That gives one shared,
   * stateless factory whose lazy setup is thread-safe under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final DeviceLocalDataSource_Factory INSTANCE = new DeviceLocalDataSource_Factory();
  }
}
