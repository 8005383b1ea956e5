/*
 * Keeps one Provider per PlaybackViewModel constructor argument. On each get, it pulls a value
 * from every provider and passes them in constructor order, casting each to its parameter's type.
 * The constructor takes raw Providers, so two providers swapped in the call site still compile and
 * hand over the wrong dependency. A provider of the wrong type fails with a ClassCastException
 * only when get runs, not at construction.
 */
package unnamed;

import android.content.Context;

import com.welrevio.core.database.EpgDao;
import com.welrevio.core.database.WatchStatDao;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Dagger's factory of the PlaybackViewModel (an app-wide singleton), from its eleven inputs. */
public final class BulkFactory implements Supplier {
    public final Provider context;
    public final Provider queue;
    public final Provider streamUrlResolver;
    public final Provider httpClient;
    public final Provider epgDao;
    public final Provider watchStatDao;
    public final Provider progressRepository;
    public final Provider profileRepository;
    public final Provider remoteQueryRepository;
    /**
     * get casts settingsProvider's value to HttpClientProvider and prefKeys' value to
     * PreferenceKeys2, so these field names do not give the type each must supply.
     */
    public final Provider settingsProvider;
    public final Provider prefKeys;

    public BulkFactory(Provider context, Provider queue, Provider streamUrlResolver, Provider httpClient, Provider epgDao,
            Provider watchStatDao, Provider progressRepository, Provider profileRepository, Provider remoteQueryRepository,
            Provider settingsProvider, Provider prefKeys) {
        this.context = context;
        this.queue = queue;
        this.streamUrlResolver = streamUrlResolver;
        this.httpClient = httpClient;
        this.epgDao = epgDao;
        this.watchStatDao = watchStatDao;
        this.progressRepository = progressRepository;
        this.profileRepository = profileRepository;
        this.remoteQueryRepository = remoteQueryRepository;
        this.settingsProvider = settingsProvider;
        this.prefKeys = prefKeys;
    }

    @Override
    public final Object get() {
        // Every get calls new, so keeping one app-wide instance is up to how the graph wraps this
        // factory.
        return new PlaybackViewModel((Context) context.get(), (PlaybackQueue) queue.get(), (StreamUrlResolver) streamUrlResolver.get(),
                (OkHttpClient) httpClient.get(), (EpgDao) epgDao.get(), (WatchStatDao) watchStatDao.get(),
                (PlaybackProgressRepository) progressRepository.get(), (ProfileRepository2) profileRepository.get(),
                (RemoteQueryRepository) remoteQueryRepository.get(), (HttpClientProvider) settingsProvider.get(),
                (PreferenceKeys2) prefKeys.get());
    }
}
