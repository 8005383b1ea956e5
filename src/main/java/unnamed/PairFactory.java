/*
 * Builds one of six objects from two injected providers, with id choosing the constructor and how
 * each provided value is cast. Every get() with id 0 to 5 calls both providers and returns a new
 * object; any other id throws IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.welrevio.core.database.FavoriteDao;
import com.welrevio.core.database.SyncDao;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

/** Merged Dagger factories with two inputs; id picks which. Each get() builds a new object. */
public final class PairFactory implements Supplier {
    /**
     * Supply the constructor arguments in order; case 5 wraps second's OkHttpClient in an
     * OkHttpTransport before passing it on.
     */
    public final Provider first;
    public final Provider second;
    public final int id;

    public PairFactory(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        // For id 4, first must yield a FavoriteDao and second a SyncDao, or the cast throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                // The account store; the cipher it is built with is not used.
                this.second.get();
                return new SnapshotStore((DataStore) this.first.get());
            case 1:
                return new AppServices((DataStore) this.first.get(), (LicenseRepository) this.second.get());
            case 2:
                return new BackendAuthStore((DataStore) this.first.get(), (CipherEngine) this.second.get());
            case 3:
                // Besides the two provided values, case 3 passes the IO dispatcher as a third
                // argument.
                return new RemoteSourceClient((Context) this.first.get(), (CipherEngine) this.second.get(), Dispatchers.getIO());
            case 4:
                return new FavoriteRepository((FavoriteDao) this.first.get(), (SyncDao) this.second.get());
            case 5:
                return new StreamUrlResolver((SourceRepository) this.first.get(), new OkHttpTransport((OkHttpClient) this.second.get()));
            default:
                throw new IllegalStateException("PairFactory " + this.id + ": its product is not in the build");
        }
    }
}
