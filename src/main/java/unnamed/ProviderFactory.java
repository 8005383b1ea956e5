/*
 * A Supplier whose get() builds one of eight objects, chosen by index, from up to four
 * dependencies read from the d43 providers it holds. Indexes 0 to 6 use the first constructor and
 * read provider0 to provider3 in order. The second constructor fixes index 7 and routes its
 * arguments into shifted fields. Case 1 builds a whole network stack: one OkHttp builder produces
 * a plain client for token refresh, then gains an auth interceptor and authenticator and produces
 * the client for ordinary API calls. Every get() constructs a new instance; this class caches
 * nothing.
 */
package unnamed;

import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.EnrichmentDao;
import com.welrevio.core.database.FavoriteDao;
import com.welrevio.core.database.ProfileDao;
import com.welrevio.core.database.ProgressDao;
import com.welrevio.core.database.SyncDao;
import com.welrevio.core.database.VodCacheDao;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import androidx.datastore.core.DataStore;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class ProviderFactory implements Supplier {

    /**
     * Selects the switch branch in get(); any value other than 0 to 6 falls through to the default
     * branch, so 7 and also out-of-range values build a SyncPayloadHandler.
     */
    public final int index;
    /**
     * Each provider result is cast to the type its branch expects, so a provider wired to the
     * wrong type fails with ClassCastException only when get() runs, not at construction.
     */
    public final d43 provider0;
    public final d43 provider1;
    public final d43 provider2;
    public final d43 provider3;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                LicenseRepository apiClient = (LicenseRepository) provider0.get();
                SnapshotStore accountCache = (SnapshotStore) provider1.get();
                AppSettings accountStore = (AppSettings) provider2.get();
                Logger2 sessionManager = (Logger2) provider3.get();

                return new LicenseValidator(apiClient, accountCache, accountStore, sessionManager);
            }
            case 1: {
                BackendConfig config = (BackendConfig) provider0.get();
                BackendAuthStore tokenStore = (BackendAuthStore) provider1.get();
                AppSettings accountStore = (AppSettings) provider2.get();
                Logger2 sessionManager = (Logger2) provider3.get();
                SessionRefresher refresher = new SessionRefresher(sessionManager, 0, accountStore);
                // Passed as a function rather than a value, so each invocation reads the current
                // time instead of the time get() ran.
                Function0<Long> dispatcher = System::currentTimeMillis;
                Json json = JsonKt.Json(Json.Default, new JsonBuilderAction(3));
                MediaType mediaType = MediaType.get("application/json");
                // The same Json configuration and converter serve both Retrofit instances, so
                // refresh and API responses are parsed identically.
                Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, mediaType);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect waits up to 15 seconds and read up to 20; both clients built below
                // inherit these and the retry flag.
                clientBuilder.connectTimeout(15L, unit);
                clientBuilder.readTimeout(20L, unit);
                clientBuilder.retryOnConnectionFailure(true);

                // Service used for token refresh, built on the client without interceptor or authenticator
                Retrofit.Builder authRetrofit = new Retrofit.Builder();
                authRetrofit.baseUrl(BackendConfig.INSTANCE.retrofitBaseUrl());
                // build() takes a snapshot of the builder at this point, so the interceptor and
                // authenticator added later are absent from this client; moving those additions
                // above this line would attach them to refresh requests too.
                authRetrofit.client(clientBuilder.build());
                authRetrofit.addConverterFactory(converterFactory);
                BackendApi authService = authRetrofit.build().create(BackendApi.class);
                JsonAction jsonAction = new JsonAction(2, json);
                AuthInterceptor interceptor = new AuthInterceptor(tokenStore);
                clientBuilder.addInterceptor(interceptor);
                // Dependencies are assigned as fields after construction rather than passed to the
                // constructor; all five must be set before the client below serves a request.
                TokenAuthenticator authenticator = new TokenAuthenticator(0);
                authenticator.tokenStore = tokenStore;
                authenticator.authService = authService;
                authenticator.refresher = refresher;
                authenticator.jsonAction = jsonAction;
                // The authenticator receives a new coroutine Mutex that starts unlocked.
                authenticator.lock = MutexKt.Mutex(false);
                clientBuilder.authenticator(authenticator);
                // This second build() includes the interceptor and authenticator, unlike the
                // client built for authService.
                OkHttpClient client = clientBuilder.build();

                Retrofit.Builder apiRetrofit = new Retrofit.Builder();
                apiRetrofit.baseUrl(BackendConfig.INSTANCE.retrofitBaseUrl());
                apiRetrofit.client(client);
                apiRetrofit.addConverterFactory(converterFactory);
                BackendApi apiService = apiRetrofit.build().create(BackendApi.class);

                // Receives both services: authService, which sends no auth header and has no
                // authenticator, and apiService, which has both.
                return new LicenseRepository(config, authService, apiService, tokenStore, json, dispatcher);
            }
            case 2: {
                EnrichmentDao dao = (EnrichmentDao) provider0.get();
                MediaEnricher repository = (MediaEnricher) provider1.get();
                LicenseRepository apiClient = (LicenseRepository) provider2.get();
                PreferenceKeys metadataClient = (PreferenceKeys) provider3.get();
                // The two clients are wrapped in call objects, each constructed with a null second
                // argument and a distinct integer.
                AppVersionCoroutine apiCall = new AppVersionCoroutine(apiClient, null, 0);
                AppVersionCoroutine metadataCall = new AppVersionCoroutine(metadataClient, null, 1);
                DefaultCall defaultCall = new DefaultCall(2, null);

                return new EnrichmentBackfill(dao, repository, apiCall, metadataCall, defaultCall);
            }
            case 3: {
                EnrichmentDao dao = (EnrichmentDao) provider0.get();
                RemoteSource source = (RemoteSource) provider1.get();
                PreferenceKeys metadataClient = (PreferenceKeys) provider2.get();
                FacetBackfiller settings = (FacetBackfiller) provider3.get();

                return new MediaEnricher(dao, source, metadataClient, settings);
            }
            case 4: {
                ProfileDao dao = (ProfileDao) provider0.get();
                DataStore profileApi = (DataStore) provider1.get();
                PinHasher settings = (PinHasher) provider2.get();
                SyncDao syncDao = (SyncDao) provider3.get();

                return new ProfileRepository2(dao, profileApi, settings, syncDao);
            }
            case 5: {
                ChannelDao dao = (ChannelDao) provider0.get();
                RemoteSourceClient channelSource = (RemoteSourceClient) provider1.get();
                VodCacheDao vodCacheDao = (VodCacheDao) provider2.get();
                XtreamClientFactory catalogClient = (XtreamClientFactory) provider3.get();

                return new ContentRepository(dao, channelSource, vodCacheDao, catalogClient);
            }
            case 6: {
                LicenseRepository apiClient = (LicenseRepository) provider0.get();
                LicenseValidator accountRepository = (LicenseValidator) provider1.get();
                ConfigHolder syncSettings = (ConfigHolder) provider2.get();
                SyncWorker syncTracker = (SyncWorker) provider3.get();

                return new AccountSyncManager(apiClient, accountRepository, syncSettings, syncTracker);
            }
            default: {
                // Providers are read in the order 1, 2, 3, 0; with the second constructor, for
                // example, syncDao comes from factory0, favoriteDao from factory1, progressDao
                // from factory2 and profileDao from factory3.
                SyncDao syncDao = (SyncDao) provider1.get();
                FavoriteDao favoriteDao = (FavoriteDao) provider2.get();
                ProgressDao progressDao = (ProgressDao) provider3.get();
                ProfileDao profileDao = (ProfileDao) provider0.get();

                return new SyncPayloadHandler(syncDao, favoriteDao, progressDao, profileDao);
            }
        }
    }

    /**
     * index comes last here, while the other constructor takes no index at all.
     */
    public ProviderFactory(d43 provider0, d43 provider1, d43 provider2, d43 provider3, int index) {
        this.index = index;
        this.provider0 = provider0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    // Builds the sync repository (index 7)
    public ProviderFactory(ServiceFactory factory0, ValueFactory factory1, ValueFactory factory2, ValueFactory factory3) {
        // Arguments are shifted one field along, so that factory0 to factory2 land in provider1 to
        // provider3 and factory3 lands in provider0; the default branch reads them back in
        // argument order. The assignments compile only because these factory types are d43
        // subtypes.
        this.index = 7;
        this.provider1 = factory0;
        this.provider2 = factory1;
        this.provider3 = factory2;
        this.provider0 = factory3;
    }
}
