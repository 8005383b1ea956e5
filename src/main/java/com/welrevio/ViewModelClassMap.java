/*
 * Builds the view model key map for a dependency graph. One method collects nineteen entries. Each
 * entry is keyed by a view model's lazy class-key name string and holds the Boolean that view
 * model's KeyModule supplies. The method then wraps the string-keyed result so callers read it as
 * a map keyed by Class. Each call rebuilds the map afresh from static calls, so nothing is cached
 * between calls.
 */
package com.welrevio;

import com.welrevio.feature.epg.EpgViewModel_HiltModules;
import com.welrevio.feature.epg.EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.BrowseResultsViewModel_HiltModules;
import com.welrevio.feature.library.BrowseResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.FavoritesViewModel_HiltModules;
import com.welrevio.feature.library.FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.LibraryViewModel_HiltModules;
import com.welrevio.feature.library.LibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.SearchViewModel_HiltModules;
import com.welrevio.feature.library.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.SeriesDetailViewModel_HiltModules;
import com.welrevio.feature.library.SeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.library.VodDetailViewModel_HiltModules;
import com.welrevio.feature.library.VodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.player.PlayerViewModel_HiltModules;
import com.welrevio.feature.player.PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.recording.RecordingsViewModel_HiltModules;
import com.welrevio.feature.recording.RecordingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.feature.sources.SourcesViewModel_HiltModules;
import com.welrevio.feature.sources.SourcesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.welrevio.update.AppUpdateViewModel_HiltModules;
import com.welrevio.update.AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import unnamed.ComponentBase;
import dagger.internal.MapBuilder;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import unnamed.RetainedServiceGraph;
import unnamed.ServiceGraph;

/**
 * Final subclass of ComponentBase that holds two service graphs and exposes the view model key
 * map.
 */
public final class ViewModelClassMap extends ComponentBase {
  /**
   * Graph passed to the constructor; public and final, so it is set once and never reassigned.
   */
  public final ServiceGraph factory;
  /**
   * Retained graph from the constructor, fixed for the object's lifetime like factory.
   */
  public final RetainedServiceGraph defaultFactory;

  /**
   * Stores both graphs exactly as given; no null check is made, so a null argument is kept as is.
   */
  public ViewModelClassMap(final ServiceGraph factory, final RetainedServiceGraph defaultFactory) {
    this.factory = factory;
    this.defaultFactory = defaultFactory;
  }

  /**
   * Returns a Class-keyed view of nineteen name-keyed entries. A lookup with a view model's Class,
   * for example EpgViewModel's, is resolved through the class name against the string stored by
   * its put below. Because of this, the class itself is never used as a key while the map is
   * built.
   */
  public final Map<Class<?>, Boolean> viewModelMap() {
    // The expected size of 19 matches the nineteen put calls below. Adding or removing a view
    // model should change both together so the builder's sizing stays accurate.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(19);
    // Entries run in alphabetical order of view model name, from AccessViewModel to
    // VodDetailViewModel. Each key is a String constant, and each value is whatever that view
    // model's KeyModule.provide() returns.
    builder.put(AccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccessViewModel_HiltModules.KeyModule.provide());
    builder.put(AppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppUpdateViewModel_HiltModules.KeyModule.provide());
    builder.put(AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppViewModel_HiltModules.KeyModule.provide());
    builder.put(BackendSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackendSettingsViewModel_HiltModules.KeyModule.provide());
    builder.put(BrowseResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BrowseResultsViewModel_HiltModules.KeyModule.provide());
    builder.put(DbHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DbHealthViewModel_HiltModules.KeyModule.provide());
    builder.put(DisplaySettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DisplaySettingsViewModel_HiltModules.KeyModule.provide());
    builder.put(EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EpgViewModel_HiltModules.KeyModule.provide());
    builder.put(FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesViewModel_HiltModules.KeyModule.provide());
    builder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
    builder.put(LibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LibraryViewModel_HiltModules.KeyModule.provide());
    builder.put(PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayerViewModel_HiltModules.KeyModule.provide());
    builder.put(ProfileGateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileGateViewModel_HiltModules.KeyModule.provide());
    builder.put(ProfileManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileManagementViewModel_HiltModules.KeyModule.provide());
    builder.put(RecordingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecordingsViewModel_HiltModules.KeyModule.provide());
    builder.put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide());
    builder.put(SeriesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SeriesDetailViewModel_HiltModules.KeyModule.provide());
    builder.put(SourcesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SourcesViewModel_HiltModules.KeyModule.provide());
    builder.put(VodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VodDetailViewModel_HiltModules.KeyModule.provide());
    // Freezes the collected entries into a String-keyed map; a repeated key name would leave only
    // the later value.
    Map<String, Boolean> classMap = builder.build();
    // Wraps the name-keyed map so it can be read with Class keys, matching the declared
    // Map<Class<?>, Boolean> return type.
    return LazyClassKeyMap.of(classMap);
  }
}
