package unnamed

import com.welrevio.core.database.UpIpDatabase

// Products of the graph's factories (ServiceFactory 6, 13 to 16 and its default case,
// ProviderFactory 6): each holds what the graph builds it from.

class NetworkRepository(val client: HttpClientProvider)

class ServiceRepository(val container: ServiceContainer)

/** The database as the database-health screen and its tasks reach it. */
class DatabaseStore(val database: UpIpDatabase)

class DatabaseRepository(val store: DatabaseStore)

class PreferenceRepository(val preferences: PreferenceKeys)

class ProfileRepository(val profiles: ProfileRepository2)

class AccountSyncManager(
    val backend: LicenseRepository,
    val validator: LicenseValidator,
    val syncSettings: ConfigHolder,
    val syncWorker: SyncWorker,
)
