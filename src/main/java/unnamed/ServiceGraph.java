/*
 * Wires the application's dependency graph in one constructor pass from an
 * ApplicationContextModule. contextFactory is the root, and every other field is a factory built
 * from fields assigned before it, through SingletonFactory, ValueFactory, ServiceFactory,
 * PairFactory and multi-input factories; each multi-input factory is passed through rq0.a before
 * being stored. The ServiceGraphExposed getters and four alias fields hand selected factories to
 * callers as javax.inject.Provider values, reusing stored objects except in getM3uImporter.
 */
package unnamed;

import com.welrevio.UpIpApplicationBase;
import com.welrevio.core.database.UpIpDatabase;
import com.welrevio.data.repository.ImportCoordinator;
import com.welrevio.data.repository.M3uImporter;
import com.welrevio.di.ServiceGraphExposed;
import com.welrevio.feature.epg.OverlayPresenter;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import javax.inject.Provider;

/**
 * Dependency injection container.
 */
public final class ServiceGraph extends UpIpApplicationBase implements ServiceGraphExposed {
    /**
     * Set by a field initializer, so it already refers to this instance when the constructor body
     * starts.
     */
    public final ServiceGraph self = this;
    /**
     * The only field built from the module; the six SingletonFactory fields and several composite
     * factories read it directly.
     */
    public final ContextFactory contextFactory;
    /**
     * Read by more factories than any other field, each a ValueFactory or ServiceFactory with its
     * own trailing int; databaseProvider and getDatabase expose this same object.
     */
    public final d43 providerC;
    public final ServiceFactory serviceD;
    public final ValueFactory valueE;
    public final d43 providerF;
    public final d43 providerG;
    public final d43 providerH;
    public final ServiceFactory serviceI;
    public final ValueFactory valueJ;
    public final ValueFactory valueK;
    public final ValueFactory valueL;
    public final d43 providerM;
    public final d43 providerN;
    public final d43 providerO;
    public final d43 providerP;
    public final d43 providerQ;
    public final d43 providerR;
    public final d43 providerS;
    public final d43 providerT;
    public final d43 providerU;
    public final d43 providerV;
    public final d43 providerW;
    public final d43 providerX;
    public final d43 providerY;
    public final d43 providerZ;
    public final d43 providerA;
    public final d43 providerB;
    public final ValueFactory valueC;
    public final ValueFactory valueD;
    public final d43 providerE;
    public final ValueFactory valueF;
    public final d43 providerG2;
    public final d43 providerH2;
    public final d43 providerI2;
    public final d43 providerJ2;
    public final d43 providerK2;
    public final ServiceFactory serviceL;
    public final ValueFactory valueM;
    public final ValueFactory valueN;
    public final d43 providerO2;
    public final d43 providerP2;
    public final d43 providerQ2;
    public final d43 providerR2;
    public final d43 providerS2;
    public final d43 providerT2;
    public final d43 providerU2;
    public final d43 providerV2;
    public final d43 providerW2;
    public final d43 providerX2;
    public final d43 providerY2;
    public final d43 providerZ2;
    public final d43 providerA0;
    public final ServiceFactory serviceB0;
    public final d43 providerC0;
    public final d43 providerD0;
    public final d43 providerE0;
    public final d43 providerF0;
    public final d43 providerG0;
    public final d43 providerH0;
    public final ValueFactory valueI0;
    public final d43 providerJ0;
    public final d43 providerK0;
    public final d43 providerL0;
    public final d43 providerM0;
    public final d43 providerN0;
    public final d43 providerO0;
    public final d43 providerP0;
    public final d43 providerQ0;
    public final d43 providerR0;
    public final d43 providerS0;
    public final ServiceFactory serviceT0;
    public final d43 providerU0;
    public final d43 providerV0;
    public final d43 providerW0;
    public final d43 providerX0;
    public final d43 providerY0;
    /** The bindings UpIpApplication and TaskDispatcher read by name. */
    public final d43 databaseProvider;
    public final d43 recordingControllerProvider;
    public final d43 startupServiceProvider;
    public final d43 syncWorkerProvider;
    /**
     * Lines run top to bottom and each factory receives only fields assigned above it; Java
     * rejects reading a blank final field by simple name before its assignment, so a line moved
     * above one of its inputs fails to compile.
     */
    public ServiceGraph(ApplicationContextModule module) {
        this.contextFactory = new ContextFactory(1, module);
        // The six SingletonFactory fields all read contextFactory, each with a different trailing
        // int from 0 to 5.
        this.providerC = rq0.a(new SingletonFactory(contextFactory, 3));
        // serviceD, valueE, serviceI and similar fields are stored without rq0.a and shared by
        // several consumers; providerN and providerN0 both take valueE, providerH and serviceI.
        this.serviceD = new ServiceFactory(providerC, 5);
        this.valueE = new ValueFactory(providerC, 5);
        this.providerF = rq0.a(new SingletonFactory(contextFactory, 2));
        this.providerG = rq0.a(new SingletonFactory(contextFactory, 1));
        this.providerH = rq0.a(new PairFactory(contextFactory, providerG, 3));
        this.serviceI = new ServiceFactory(providerC, 10);
        this.valueJ = new ValueFactory(providerC, 9);
        this.valueK = new ValueFactory(providerC, 23);
        this.valueL = new ValueFactory(providerC, 15);
        this.providerM = rq0.a(new RepositoryProvider(valueL, providerF, 1));
        // Seven inputs; returned by getSourceRepository, and the start of the chain providerT2,
        // then providerU2 and providerY2, then providerW2.
        this.providerN = rq0.a(new MultiFactory(serviceD, valueE, providerH, serviceI, valueJ, valueK, providerM));
        this.providerO = rq0.a(InstanceFactories.httpClientProvider);
        this.providerP = rq0.a(new ServiceFactory(providerO, 6));
        this.providerQ = rq0.a(new ValueFactory(providerC, 4));
        this.providerR = rq0.a(InstanceFactories.backendConfig);
        this.providerS = rq0.a(new SingletonFactory(contextFactory, 0));
        this.providerT = rq0.a(new PairFactory(providerS, providerG, 2));
        this.providerU = rq0.a(InstanceFactories.appSettings);
        this.providerV = rq0.a(InstanceFactories.licenceLog);
        // Combines providerR, providerT, providerU and providerV; providerX, providerA,
        // providerQ2, providerR2, providerS2, providerV0 and providerY0 each read it directly.
        this.providerW = rq0.a(new ProviderFactory(providerR, providerT, providerU, providerV, 1));
        this.providerX = rq0.a(new ValueFactory(providerW, 10));
        this.providerY = rq0.a(new ValueFactory(providerF, 8));
        this.providerZ = rq0.a(new ProviderFactory(valueJ, providerX, providerY, providerM, 3));
        this.providerA = rq0.a(new ProviderFactory(valueJ, providerZ, providerW, providerY, 2));
        this.providerB = rq0.a(new SingletonFactory(contextFactory, 4));
        this.valueC = new ValueFactory(providerC, 27);
        this.valueD = new ValueFactory(providerC, 29);
        this.providerE = rq0.a(new ChainFactory(providerB, valueC, valueD));
        this.valueF = new ValueFactory(providerC, 11);
        this.providerG2 = rq0.a(InstanceFactories.httpClient);
        // Two inputs are built inline: ValueFactory(providerG2, 20) through rq0.a, wrapped in a
        // ValueFactory with 14 and rq0.a again; no other field holds these inner objects, and
        // getM3uImporter builds its own separate ValueFactory(providerG2, 20).
        this.providerH2 = rq0.a(new BatchFactory(serviceD, valueF, providerH, rq0.a(new ValueFactory(rq0.a(new ValueFactory(providerG2, 20)), 14)), providerG2, 0));
        this.providerI2 = rq0.a(new ValueFactory(providerB, 13));
        this.providerJ2 = rq0.a(InstanceFactories.overlayPresenter);
        this.providerK2 = rq0.a(new ValueFactory(providerF, 12));
        this.serviceL = new ServiceFactory(providerC, 8);
        this.valueM = new ValueFactory(providerC, 16);
        this.valueN = new ValueFactory(providerC, 25);
        this.providerO2 = rq0.a(new ProviderFactory(serviceL, valueM, valueN, valueK));
        this.providerP2 = rq0.a(new ServiceFactory(providerS, 9));
        // Exposed as syncWorkerProvider; reads providerW, providerO2 and providerP2.
        this.providerQ2 = rq0.a(new ZipFactory(providerW, providerO2, providerP2, 1));
        this.providerR2 = rq0.a(new ProviderFactory(providerW, rq0.a(new PairFactory(providerS, providerG, 0)), providerU, providerV, 0));
        this.providerS2 = rq0.a(new ChainFactory(contextFactory, providerW, providerS));
        this.providerT2 = rq0.a(new ServiceFactory(providerN, 4));
        this.providerU2 = rq0.a(new PairFactory(providerT2, providerG2, 5));
        this.providerV2 = rq0.a(new SingletonFactory(contextFactory, 5));
        this.providerW2 = rq0.a(new BatchFactory(providerU2, providerG2, providerO, providerV2, valueC, 1));
        this.providerX2 = rq0.a(new ValueFactory(providerF, 28));
        this.providerY2 = rq0.a(new ServiceFactory(providerT2, 7));
        this.providerZ2 = rq0.a(new RepositoryProvider(contextFactory, valueC, 0));
        this.providerA0 = rq0.a(InstanceFactories.playbackQueue);
        this.serviceB0 = new ServiceFactory(providerC, 11);
        this.providerC0 = rq0.a(new ServiceFactory(valueN, 2));
        // Also builds an rq0.a-wrapped pinHasher factory inline; providerE0, providerQ0 and
        // providerS0 read providerD0 with ints 6, 21 and 24.
        this.providerD0 = rq0.a(new ProviderFactory(valueK, providerF, rq0.a(InstanceFactories.pinHasher), serviceL, 4));
        this.providerE0 = rq0.a(new ValueFactory(providerD0, 6));
        this.providerF0 = rq0.a(new ValueFactory(providerF, 22));
        // The largest fan-in in the graph, eleven inputs; providerO0 reads it with int 19.
        this.providerG0 = rq0.a(new BulkFactory(contextFactory, providerA0, providerU2, providerG2, valueF, serviceB0, providerC0, providerE0, providerY2, providerO, providerF0));
        this.providerH0 = rq0.a(InstanceFactories.importCoordinator);
        this.valueI0 = new ValueFactory(rq0.a(new ServiceFactory(providerC, 14)), 7);
        this.providerJ0 = rq0.a(new ServiceFactory(providerB, 1));
        this.providerK0 = rq0.a(new ServiceFactory(providerE, 0));
        this.providerL0 = rq0.a(new PairFactory(valueM, serviceL, 4));
        this.providerM0 = rq0.a(new ValueFactory(providerB, 17));
        this.providerN0 = rq0.a(new ProviderFactory(valueE, providerH, serviceI, rq0.a(new ServiceFactory(providerG2, 12)), 5));
        this.providerO0 = rq0.a(new ValueFactory(providerG0, 19));
        this.providerP0 = rq0.a(new ValueFactory(providerF, 18));
        this.providerQ0 = rq0.a(new ValueFactory(providerD0, 21));
        this.providerR0 = rq0.a(new ValueFactory(providerZ2, 26));
        this.providerS0 = rq0.a(new ValueFactory(providerD0, 24));
        this.serviceT0 = new ServiceFactory(providerC, 3);
        // Here ContextFactory takes a factory and the int 0, unlike contextFactory, which takes
        // the module and 1.
        this.providerU0 = rq0.a(new ContextFactory(0, serviceT0));
        this.providerV0 = rq0.a(new ValueFactory(providerW, 2));
        this.providerW0 = rq0.a(new ValueFactory(serviceT0, 3));
        this.providerX0 = rq0.a(new ZipFactory(providerV0, providerW0, rq0.a(new ValueFactory(valueL, 1)), 0));
        this.providerY0 = rq0.a(new PairFactory(providerS, providerW, 1));
        // The aliases share objects with the getters, so databaseProvider and getDatabase hand out
        // the same factory.
        this.databaseProvider = providerC;
        this.recordingControllerProvider = providerZ2;
        this.startupServiceProvider = providerJ0;
        this.syncWorkerProvider = providerQ2;
    }

    // What the workers take from the graph (ServiceGraphExposed).

    @Override
    public Provider<SourceRepository> getSourceRepository() {
        // d43 fields are returned as javax.inject.Provider, so d43 must be a Provider type; this
        // and the other getters return stored fields, so repeated calls yield the same object.
        return providerN;
    }

    /** Unscoped, like the M3uImporter binding inside providerH2. */
    @Override
    public Provider<M3uImporter> getM3uImporter() {
        // A new factory is made on each call, so no two callers share it, and it is not the object
        // held inside providerH2.
        return new ValueFactory(providerG2, 20);
    }

    @Override
    public Provider<ImportCoordinator> getImportCoordinator() {
        return providerH0;
    }

    @Override
    public Provider<EpgSyncRepository> getEpgSyncRepository() {
        // Like providerW2 behind getStreamRecorder, providerH2 is a BatchFactory, here with
        // trailing int 0 rather than 1.
        return providerH2;
    }

    @Override
    public Provider<UpIpDatabase> getDatabase() {
        return providerC;
    }

    @Override
    public Provider<StreamRecorder> getStreamRecorder() {
        return providerW2;
    }

    @Override
    public Provider<RecordingManager> getRecordingManager() {
        // providerK0 reads providerE, so it depends on providerB, valueC and valueD.
        return providerK0;
    }

    @Override
    public Provider<OverlayPresenter> getOverlayPresenter() {
        return providerJ2;
    }

    /** The app's settings DataStore (the recordings folder is read from it). */
    @Override
    public Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> getSettingsDataStore() {
        // providerF is the SingletonFactory with int 2; providerM, providerY, providerK2,
        // providerX2, providerD0, providerF0 and providerP0 also read it.
        return providerF;
    }
}
