package unnamed;

import com.welrevio.data.repository.ImportCoordinator;
import com.welrevio.feature.epg.OverlayPresenter;

import okhttp3.OkHttpClient;

/**
 * Dagger's no-argument factories of the graph (its InstanceHolder factories), which the minified
 * build filed under unrelated classes (ComposeScreens.lockToken, MapUtils.scrollDispatcher,
 * DefaultFactory.instance, FlowRunner.launcher, MathUtil.instance, FunctionHolder.handler,
 * Launcher.defaults, ObjectBuilder.builder, Dimension2.DEFAULT). Each get() builds a new object;
 * ServiceGraph scopes them.
 */
public final class InstanceFactories {
    private InstanceFactories() {
    }

    public static final Supplier backendConfig = () -> BackendConfig.INSTANCE;
    public static final Supplier appSettings = AppSettings::new;
    public static final Supplier licenceLog = Logger2::new;
    /** The app's HTTP client: Xtream, Stalker, M3U and XMLTV downloads, streams. */
    public static final Supplier httpClient = OkHttpClient::new;
    public static final Supplier httpClientProvider = HttpClientProvider::new;
    public static final Supplier playbackQueue = PlaybackQueue::new;
    public static final Supplier pinHasher = PinHasher::new;
    public static final Supplier importCoordinator = ImportCoordinator::new;
    public static final Supplier overlayPresenter = OverlayPresenter::new;
}
