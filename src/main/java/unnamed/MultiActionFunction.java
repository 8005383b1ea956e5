/*
 * One callback class serves several unrelated UI actions, picked by the branch value fixed at
 * construction. Each constructor stores up to three captured objects. invoke casts them back to
 * the types its branch expects, along with the single argument it receives. It then starts a
 * coroutine, updates a state holder, or registers list items or navigation routes. Every branch
 * returns the shared value held in unit. Callers must pass captures of the types the branch
 * expects, because a mismatch only fails as a ClassCastException inside invoke.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.welrevio.core.database.EpgDao_Impl;
import com.welrevio.core.database.RecordingDao_Impl;
import com.welrevio.core.database.RecordingState;
import com.welrevio.full.R;

import java.util.List;

public final class MultiActionFunction implements Dispatcher2 {
    /**
     * Selects the case in invoke and never changes after construction, so one instance always
     * performs the same action.
     */
    public final int branch;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    /**
     * Fixes branch 2, the search submit action: captured1 is the view model whose search text is
     * read, captured2 a tag, and captured3 the state holder cleared afterwards.
     */
    public MultiActionFunction(ChannelListViewModel captured1, String captured2, MutableValue captured3) {
        this.branch = 2;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke(Object arg) {
        int branch = this.branch;
        Object unit = ea4.a;
        Object captured3 = this.captured3;
        Object captured1 = this.captured1;
        Object captured2 = this.captured2;
        switch (branch) {
            case 1:
                {
                    // Branch 1 takes a selection request. When its flag is set, the work goes to a
                    // coroutine in the repository's scope, which also receives the extra field.
                    // Otherwise only the id and name go straight to the captured suspend function.
                    ChannelHomeRepository repository = (ChannelHomeRepository) captured2;
                    Clock2 clock = (Clock2) captured1;
                    SuspendFunction2 suspendFn = (SuspendFunction2) captured3;
                    ItemSelection request = (ItemSelection) arg;
                    request.getClass();
                    String name = request.name;
                    boolean flag = request.flag;
                    String id = request.id;
                    if (flag) {
                        String extra = request.extra;
                        // The getClass calls act as null checks, so a missing id, name or clock
                        // fails here at once rather than later inside the launched coroutine.
                        id.getClass();
                        name.getClass();
                        clock.getClass();
                        Launcher.launch(LazyUtils.scopeOf(repository), null, null, new ChannelCoroutine(repository, id, name, clock, extra, null, 8), 3);
                    } else {
                        suspendFn.call(id, name);
                    }
                    return unit;
                }
            case 2:
                {
                    ChannelListViewModel viewModel = (ChannelListViewModel) captured1;
                    String tag = (String) captured2;
                    MutableValue state = (MutableValue) captured3;
                    String text = (String) arg;
                    text.getClass();
                    CharSequence value = (CharSequence) viewModel.searchText.current.getValue();
                    // The launch only happens for non-empty search text; an empty box starts
                    // nothing, yet the state holder below is still reset to null either way.
                    if (value.length() != 0) {
                        String sValue = (String) value;
                        Launcher.launch(LazyUtils.scopeOf(viewModel), null, null, new FlowLauncher(viewModel, sValue, text, tag, null, 14), 3);
                    }
                    state.setValue(null);
                    return unit;
                }
            case 3:
                {
                    DetailViewModel viewModel = (DetailViewModel) captured3;
                    String tag = (String) captured2;
                    String label = (String) captured1;
                    String input = (String) arg;
                    input.getClass();
                    TextCallback callback = new TextCallback(label, 22);
                    tag.getClass();
                    SelectedEntry value = (SelectedEntry) viewModel.selection.getValue();
                    // With no selected entry nothing is launched, and the callback built above is
                    // simply dropped.
                    if (value != null) {
                        Launcher.launch(LazyUtils.scopeOf(viewModel), null, null, new ChannelCoroutine(viewModel, value, input, tag, callback, null, 10), 3);
                    }
                    return unit;
                }
            case 5:
                {
                    FolderPickerViewModel target = (FolderPickerViewModel) captured2;
                    Context context = (Context) captured1;
                    MutableValue state = (MutableValue) captured3;
                    Uri uri = (Uri) arg;
                    // A null Uri means the picker returned nothing, and the state holder is then
                    // left untouched.
                    if (uri != null) {
                        try {
                            // Flag 3 is Intent's read (1) plus write (2) grant, asking to keep
                            // access to the folder after restarts; any failure here is ignored,
                            // and the folder is still passed on below.
                            context.getContentResolver().takePersistableUriPermission(uri, 3);
                        } catch (Throwable e) {}
                        String uriString = uri.toString();
                        uriString.getClass();
                        Launcher.launch(LazyUtils.scopeOf(target), null, null, new FolderTask(target, uriString, null, 2), 3);
                        // Set to false only after the folder task is launched, and only for a
                        // non-null Uri.
                        state.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            case 6:
                {
                    List items = (List) captured3;
                    SuspendFunction2 first = (SuspendFunction2) captured2;
                    SuspendFunction2 second = (SuspendFunction2) captured1;
                    ListContent scope = (ListContent) arg;
                    scope.getClass();
                    EntityKeyExtractor extractor = new EntityKeyExtractor(13);
                    // size is read once, so the interval covers exactly the entries present now;
                    // the key, index and item lambdas all look up this same list object.
                    int size = items.size();
                    ListKeyLambda sizeFn = new ListKeyLambda(extractor, 11, items);
                    ListIndexLambda indexFn = new ListIndexLambda(11, items);
                    ListItemLambda itemFn = new ListItemLambda(items, first, second, 1);
                    ComposableBlock content = new ComposableBlock(699646206, itemFn, true);
                    scope.intervals.addInterval(size, new ListInterval(sizeFn, ListLambdas.defaultType, indexFn, content));
                    return unit;
                }
            case 7:
                {
                    SearchResults results = (SearchResults) captured2;
                    ChannelViewModel viewModel = (ChannelViewModel) captured1;
                    SuspendFunction2 qa = (SuspendFunction2) captured3;
                    LazyItemsBuilder builder = (LazyItemsBuilder) arg;
                    builder.getClass();
                    // Builds three sections in a fixed order: live, movies, then series. Each gets
                    // its header string and its own onPlay and toggleFavorite dispatchers, all
                    // bound to the same view model, while qa is shared by all three.
                    List live = results.live;
                    TaskDispatcher onPlayLive;
                    onPlayLive = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "onPlay", "onPlay(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0,
                            11);
                    TaskDispatcher toggleLive;
                    toggleLive = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "toggleFavorite",
                            "toggleFavorite(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0, 12);
                    ComposeHelpers.addHeaderedItems(builder, R.string.search_section_live, live, onPlayLive, toggleLive, qa);
                    List movies = results.movies;
                    TaskDispatcher onPlayMovies;
                    onPlayMovies = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "onPlay", "onPlay(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0,
                            13);
                    TaskDispatcher toggleMovies;
                    toggleMovies = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "toggleFavorite",
                            "toggleFavorite(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0, 14);
                    ComposeHelpers.addHeaderedItems(builder, R.string.search_section_movies, movies, onPlayMovies, toggleMovies, qa);
                    List series = results.series;
                    TaskDispatcher onPlaySeries;
                    onPlaySeries = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "onPlay", "onPlay(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0,
                            15);
                    TaskDispatcher toggleSeries;
                    toggleSeries = new TaskDispatcher(1, viewModel, ChannelViewModel.class, "toggleFavorite",
                            "toggleFavorite(Lcom/welrevio/core/database/ChannelEntity;)V", 0, 0, 16);
                    ComposeHelpers.addHeaderedItems(builder, R.string.search_section_series, series, onPlaySeries, toggleSeries, qa);
                    return unit;
                }
            case 8:
                {
                    TaskScope scope = (TaskScope) captured2;
                    SessionStore deps = (SessionStore) captured1;
                    MutableValue state = (MutableValue) captured3;
                    SessionRecord record = (SessionRecord) arg;
                    record.getClass();
                    // The coroutine runs in the caller-supplied scope, not a view model scope, so
                    // its lifetime follows that scope.
                    Launcher.launch(scope, null, null, new MultiStepCoroutine(deps, record, state, null, 19), 3);
                    return unit;
                }
            default:
                {
                    // Registers the routes settings, profile_manage, backend, display, about and
                    // sources on the graph builder in that order, each wrapping its screen
                    // content.
                    AppNavigator nav = (AppNavigator) captured2;
                    Clock2 clock = (Clock2) captured1;
                    AppInfo host = (AppInfo) captured3;
                    RouteGraphBuilder scope = (RouteGraphBuilder) arg;
                    scope.getClass();
                    SettingsScreenLambda settingsContent = new SettingsScreenLambda(nav, clock);
                    UiHelpers.addDestination(scope, "settings", null, new ComposableBlock(-246934130, settingsContent, true), 254);
                    SettingsRouteLambda profileContent = new SettingsRouteLambda(18, nav);
                    UiHelpers.addDestination(scope, "profile_manage", null, new ComposableBlock(1830377285, profileContent, true), 254);
                    SettingsRouteLambda backendContent = new SettingsRouteLambda(19, nav);
                    UiHelpers.addDestination(scope, "backend", null, new ComposableBlock(-1499027194, backendContent, true), 254);
                    SettingsRouteLambda displayContent = new SettingsRouteLambda(20, nav);
                    UiHelpers.addDestination(scope, "display", null, new ComposableBlock(-533464377, displayContent, true), 254);
                    // about is the only route whose content also receives the captured host
                    // object.
                    SettingsScreenLambda aboutContent = new SettingsScreenLambda(host, nav, 1);
                    UiHelpers.addDestination(scope, "about", null, new ComposableBlock(432098440, aboutContent, true), 254);
                    SettingsRouteLambda sourcesContent = new SettingsRouteLambda(21, nav);
                    UiHelpers.addDestination(scope, "sources", null, new ComposableBlock(1397661257, sourcesContent, true), 254);
                    return unit;
                }
        }
    }

    /**
     * Fixes branch 4 and stores the recording DAO, the recording state and a string.
     */
    public MultiActionFunction(RecordingDao_Impl captured1, RecordingState captured3, String captured2) {
        this.branch = 4;
        this.captured1 = captured1;
        this.captured3 = captured3;
        this.captured2 = captured2;
    }

    /**
     * The first argument becomes captured2 and the second captured1, so the leading two land
     * swapped relative to the field numbering.
     */
    public MultiActionFunction(Object captured2, Object captured1, Object captured3, int branch) {
        this.branch = branch;
        this.captured2 = captured2;
        this.captured1 = captured1;
        this.captured3 = captured3;
    }

    /**
     * Arguments fill captured3, captured2 and captured1 in that order, the reverse of the field
     * numbering and unlike the four-argument overload.
     */
    public MultiActionFunction(Object captured3, Object captured2, Object captured1, int branch, boolean flag) {
        this.branch = branch;
        this.captured3 = captured3;
        this.captured2 = captured2;
        this.captured1 = captured1;
    }
}
