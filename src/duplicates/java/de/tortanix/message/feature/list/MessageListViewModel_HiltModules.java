/*
 * Registers MessageListViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package de.tortanix.message.feature.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The Hilt Modules for {@link MessageListViewModel}.
 */
public final class MessageListViewModel_HiltModules {
  private MessageListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.message.feature.list.MessageListViewModel")
    public abstract ViewModel binds(MessageListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the StringKey on binds above, so moving or renaming the class
      // means changing both strings.
      return "de.tortanix.message.feature.list.MessageListViewModel";
    }
  }
}
