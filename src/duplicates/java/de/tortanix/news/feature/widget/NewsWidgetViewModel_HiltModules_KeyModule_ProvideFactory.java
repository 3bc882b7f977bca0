/*
 * Gives Dagger the widget view model's key string. Both get and the static provide call
 * KeyModule.provide and apply a not-null check to its result, while create always returns one
 * shared factory.
 */
package de.tortanix.news.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsWidgetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder makes the JVM create the single instance lazily, on the first call to
   * create.
   */
  private static final class InstanceHolder {
    private static final NewsWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
