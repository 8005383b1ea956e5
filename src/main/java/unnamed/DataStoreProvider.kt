package unnamed

// Hands on to androidx DataStore: the minified code's name for the app's preferences DataStore.
typealias DataStoreProvider = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
