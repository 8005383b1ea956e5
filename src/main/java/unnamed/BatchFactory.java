package unnamed;

import com.welrevio.core.database.EpgDao;
import com.welrevio.core.database.RecordingDao;
import com.welrevio.core.database.SourceDao;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Two merged Dagger factories with five inputs: the EpgSyncRepository (0) and the StreamRecorder (1). */
public final class BatchFactory implements Supplier {
    public final Provider p0;
    public final Provider p1;
    public final Provider p2;
    public final Provider p3;
    public final Provider p4;
    public final int id;

    public BatchFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, int id) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.id = id;
    }

    @Override
    public final Object get() {
        if (this.id == 0) {
            // Slot 3 (ValueFactory 14) fed the minified build's fourth parameter, which
            // EpgSyncRepository no longer takes: it reads the wall clock instead.
            return new EpgSyncRepository((SourceDao) this.p0.get(), (EpgDao) this.p1.get(), (RemoteSourceClient) this.p2.get(),
                    System::currentTimeMillis, new OkHttpTransport((OkHttpClient) this.p4.get()));
        }
        return new StreamRecorder((StreamUrlResolver) this.p0.get(), (OkHttpClient) this.p1.get(), (HttpClientProvider) this.p2.get(),
                (OutputStorage) this.p3.get(), (RecordingDao) this.p4.get());
    }
}
