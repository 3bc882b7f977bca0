/*
 * Registers InfoViewModel in two Dagger multibindings. BindsModule puts it into a map of ViewModel
 * under its fully qualified class name, and KeyModule adds that same string to a set, so the two
 * keys must change together.
 */
package de.tortanix.info.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InfoViewModel_HiltModules {
    private InfoViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binding to the ViewModel supertype lets the map be typed by ViewModel.
         */
        @Binds
        @IntoMap
        @StringKey("de.tortanix.info.feature.InfoViewModel")
        public abstract ViewModel binds(InfoViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "de.tortanix.info.feature.InfoViewModel";
        }
    }
}
