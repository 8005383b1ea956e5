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

/**
 * One factory class for eight bindings. The index picks what get() builds, and the meaning of each
 * provider slot depends on that index.
 */
public final class ProviderFactory implements w11 {

    public final int index;
    public final d43 provider0;
    public final d43 provider1;
    public final d43 provider2;
    public final d43 provider3;

    @Override
    public final Object get() {
        // Every call builds a new object, and nothing is cached here. Each provider must hold the
        // type its branch casts to, or the cast throws ClassCastException.
        switch (index) {
            case 0: {
                ApiClient apiClient = (ApiClient) provider0.get();
                AccountCache accountCache = (AccountCache) provider1.get();
                AccountStore accountStore = (AccountStore) provider2.get();
                SessionManager sessionManager = (SessionManager) provider3.get();

                return new AccountRepository(apiClient, accountCache, accountStore, sessionManager);
            }
            case 1: {
                ApiConfig config = (ApiConfig) provider0.get();
                TokenStore tokenStore = (TokenStore) provider1.get();
                AccountStore accountStore = (AccountStore) provider2.get();
                SessionManager sessionManager = (SessionManager) provider3.get();
                SessionRefresher refresher = new SessionRefresher(sessionManager, 0, accountStore);
                fq dispatcher = fq.r;
                er1 json = u52.b(new JsonBuilderAction(3));
                // Touches the media type pattern before parsing the media type
                Pattern mediaTypePattern = o82.d;
                o82 mediaType = yk2.J("application/json");
                up1 serializer = new up1(json);
                x11 converterFactory = new x11(mediaType, serializer);
                oj2 clientBuilder = new oj2();
                TimeUnit unit = TimeUnit.SECONDS;
                // The builder carries 15 s and 20 s settings. Both clients below are built from
                // this same builder, so both share them.
                clientBuilder.a(15L, unit);
                clientBuilder.w = ic4.b(20L, unit);
                clientBuilder.f = true;

                // Service used for token refresh, built on the client without interceptor or authenticator
                ej4 authRetrofit = new ej4(6);
                authRetrofit.a();
                // Order matters: this client is created before the interceptor and authenticator
                // are attached below. Refresh calls therefore go out without them.
                authRetrofit.l = new pj2(clientBuilder);
                ((ArrayList) authRetrofit.n).add(converterFactory);
                // The authenticator uses this service to refresh tokens, and ApiClient also
                // receives it.
                ApiService authService = (ApiService) authRetrofit.b().q();
                JsonAction jsonAction = new JsonAction(2, json);
                AuthInterceptor interceptor = new AuthInterceptor(tokenStore);
                clientBuilder.c.add(interceptor);
                TokenAuthenticator authenticator = new TokenAuthenticator(0);
                authenticator.tokenStore = tokenStore;
                authenticator.authService = authService;
                authenticator.refresher = refresher;
                authenticator.jsonAction = jsonAction;
                // Each ApiClient build gets its own authenticator, with a fresh lock.
                authenticator.lock = new gd2();
                clientBuilder.g = authenticator;
                // Normal API traffic uses this client, which carries both the auth interceptor and
                // the authenticator.
                pj2 client = new pj2(clientBuilder);

                ej4 apiRetrofit = new ej4(6);
                apiRetrofit.a();
                apiRetrofit.l = client;
                ((ArrayList) apiRetrofit.n).add(converterFactory);
                ApiService apiService = (ApiService) apiRetrofit.b().q();

                return new ApiClient(config, authService, apiService, tokenStore, json, dispatcher);
            }
            case 2: {
                EnrichmentDao dao = (EnrichmentDao) provider0.get();
                EnrichmentRepository repository = (EnrichmentRepository) provider1.get();
                ApiClient apiClient = (ApiClient) provider2.get();
                MetadataClient metadataClient = (MetadataClient) provider3.get();
                SourceCall apiCall = new SourceCall(apiClient, null, 0);
                SourceCall metadataCall = new SourceCall(metadataClient, null, 1);
                DefaultCall defaultCall = new DefaultCall(2, null);

                return new EnrichmentCoordinator(dao, repository, apiCall, metadataCall, defaultCall);
            }
            case 3: {
                EnrichmentDao dao = (EnrichmentDao) provider0.get();
                EnrichmentSource source = (EnrichmentSource) provider1.get();
                MetadataClient metadataClient = (MetadataClient) provider2.get();
                EnrichmentSettings settings = (EnrichmentSettings) provider3.get();

                return new EnrichmentRepository(dao, source, metadataClient, settings);
            }
            case 4: {
                ProfileDao dao = (ProfileDao) provider0.get();
                ProfileApi profileApi = (ProfileApi) provider1.get();
                ProfileSettings settings = (ProfileSettings) provider2.get();
                SyncDao syncDao = (SyncDao) provider3.get();

                return new ProfileRepository(dao, profileApi, settings, syncDao);
            }
            case 5: {
                ChannelDao dao = (ChannelDao) provider0.get();
                ChannelSource channelSource = (ChannelSource) provider1.get();
                VodCacheDao vodCacheDao = (VodCacheDao) provider2.get();
                CatalogClient catalogClient = (CatalogClient) provider3.get();

                return new CatalogRepository(dao, channelSource, vodCacheDao, catalogClient);
            }
            case 6: {
                ApiClient apiClient = (ApiClient) provider0.get();
                AccountRepository accountRepository = (AccountRepository) provider1.get();
                SyncSettings syncSettings = (SyncSettings) provider2.get();
                SyncTracker syncTracker = (SyncTracker) provider3.get();

                return new AccountSyncManager(apiClient, accountRepository, syncSettings, syncTracker);
            }
            // Index 7 and any unknown index fall through to here. The slot order differs from the
            // other branches: provider0 holds the profile DAO.
            default: {
                SyncDao syncDao = (SyncDao) provider1.get();
                FavoriteDao favoriteDao = (FavoriteDao) provider2.get();
                ProgressDao progressDao = (ProgressDao) provider3.get();
                ProfileDao profileDao = (ProfileDao) provider0.get();

                return new SyncRepository(syncDao, favoriteDao, progressDao, profileDao);
            }
        }
    }

    /**
     * The index selects the branch in get(), and providers must be passed in the order that branch
     * expects.
     */
    public ProviderFactory(d43 provider0, d43 provider1, d43 provider2, d43 provider3, int index) {
        this.index = index;
        this.provider0 = provider0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    // Builds the sync repository (index 7)
    public ProviderFactory(ServiceFactory factory0, ServiceProvider factory1, ServiceProvider factory2, ServiceProvider factory3) {
        // The arguments shift one slot: factory0 to factory2 fill provider1 to provider3, and
        // factory3 fills provider0. The default branch reads them as sync, favorite, progress and
        // profile.
        this.index = 7;
        this.provider1 = factory0;
        this.provider2 = factory1;
        this.provider3 = factory2;
        this.provider0 = factory3;
    }
}
