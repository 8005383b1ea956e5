/*
 * Holds the state of the channel list and search screens and launches their work in the view
 * model's scope. Edits to queryFlow are debounced by 200 ms, combined with the media source's
 * state and turned into a reloaded channel list. search trims searchTextFlow, takes a new key from
 * keyCache and calls startSearch, which cancels the last job and sets selectionFlow to
 * LoadingState before launching the next search. loadingState folds data-store flags, the license
 * token and preference flags into one Boolean. Playback methods launch coroutines and skip blank
 * stream URLs or a missing profile value.
 */
package unnamed;

import com.welrevio.core.database.ChannelDao;
import com.welrevio.core.database.ChannelEntity;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public class ChannelViewModel extends BaseViewModel {
    public final ChannelRepository repository;
    public final AiSearchRepository settings;
    public final ChannelDao channelDao;
    public final SourceRepository sourceRepo;
    public final FavoriteRepository errorHandler;
    public final MediaSource mediaSource;
    /**
     * At most one search runs at a time; startSearch cancels this job before it replaces it.
     */
    public Job searchJob;
    public final KeyCache keyCache;
    public final ReadOnlyFlow channelsState;
    public final ReadOnlyFlow queryState;
    public final MutableState queryFlow;
    public final ReadOnlyFlow loadingState;
    public final ReadOnlyFlow queryResult;
    public final ReadOnlyFlow selection;
    public final MutableState selectionFlow;
    public final MutableState searchTextFlow;
    public final ReadOnlyFlow searchTextState;
    /** The search field as TaskDispatcher2 case 0 reads it: its text is searchTextFlow. */
    public final SearchInput input;
    public final LicenseConfig events;
    public final MutableSharedFlow eventChannel;
    public final ReadOnlyFlow sortMode;
    /** The search screen's section filter: "" shows every section, else the content type shown (TaskDispatcher 17 sets it). */
    public final MutableState filterState;
    public final MutableState sortModeFlow;
    /**
     * query and selectedKey stay null until the first non-blank search, and reload depends on
     * that.
     */
    public String query;
    public String selectedKey;

    public ChannelViewModel(ChannelRepository repository, AiSearchRepository settings, AppServices services, PreferenceKeys preferences, ProfileRepository2 profiles, ChannelDao channelDao, SourceRepository sourceRepo, FavoriteRepository favorites, MediaSource mediaSource) {
        super();
        this.repository = repository;
        this.settings = settings;
        this.channelDao = channelDao;
        this.sourceRepo = sourceRepo;
        this.errorHandler = favorites;
        this.mediaSource = mediaSource;
        this.keyCache = new KeyCache(27);
        // Starts eagerly with null, so playSelected does nothing until the profile flow has
        // emitted a value.
        this.queryResult = MapUtils.stateIn(profiles.profileFlow(), LazyUtils.getScope(this), EagerStart.INSTANCE, null);
        this.queryFlow = MapUtils.mutableStateFlow("");
        this.queryState = new ReadOnlyFlow(this.queryFlow);
        Flow debouncedQuery = MapUtils.debounce(this.queryFlow, 200L);
        ReadOnlyFlow mediaState = this.mediaSource.stateFlow;
        SearchCombiner queryCombiner = new SearchCombiner(3, null, 2);
        // Reloads the channel list whenever the debounced query or the media state changes
        this.channelsState = MapUtils.stateIn(
                MapUtils.flatMapLatest(new PayloadTypePool(debouncedQuery, mediaState, queryCombiner, 0), new ChannelQueryLoader(this, null, 26)),
                LazyUtils.getScope(this),
                new WhileSubscribedStart(5000L, Long.MAX_VALUE),
                new ChannelListState());
        DataStore dataStore = services.dataStore;
        LicenseRepository licenseRepository = services.licenseRepository;
        Flow storeFlow = dataStore.getData();
        MappedFlow storeFlags = new MappedFlow(storeFlow, 0);
        Flow tokenFlow = licenseRepository.tokenFlow();
        // The store flags and the license token are combined first, and that result is then
        // combined with the preference flags.
        BooleanCombiner firstCombiner = new BooleanCombiner(3, null, 0);
        PayloadTypePool combined = new PayloadTypePool(storeFlags, tokenFlow, firstCombiner, 0);
        Flow preferenceFlow = preferences.getDataStore().getData();
        // Kind 12 reads the user's AI search opt-in; the 6 written here was the merged mapping's
        // Paging branch, which a Preferences flow cannot go through.
        MappedFlow preferenceFlags = new MappedFlow(preferenceFlow, 12);
        BooleanCombiner secondCombiner = new BooleanCombiner(3, null, 1);
        // Starts as FALSE until the combined flows emit.
        this.loadingState = MapUtils.stateIn(new PayloadTypePool(combined, preferenceFlags, secondCombiner, 0), LazyUtils.getScope(this), new WhileSubscribedStart(5000L, Long.MAX_VALUE), Boolean.FALSE);
        this.sortModeFlow = MapUtils.mutableStateFlow(SortMode.INSTANT);
        this.sortMode = new ReadOnlyFlow(this.sortModeFlow);
        this.filterState = MapUtils.mutableStateFlow("");
        this.searchTextFlow = MapUtils.mutableStateFlow("");
        this.searchTextState = new ReadOnlyFlow(this.searchTextFlow);
        this.input = new SearchInput(this.searchTextFlow);
        this.selectionFlow = MapUtils.mutableStateFlow(IdleState.INSTANCE);
        this.selection = new ReadOnlyFlow(this.selectionFlow);
        // Events go into this shared flow, and screens read them through the LicenseConfig
        // wrapper.
        this.eventChannel = SharedFlows.mutableSharedFlow(1, 5, null);
        this.events = new LicenseConfig(this.eventChannel);
    }

    public final void playChannel(ChannelEntity channel) {
        // A channel with a blank stream URL has nothing to play, so no coroutine is launched.
        if (StringUtils.isBlank(channel.getStreamUrl())) {
            return;
        }
        Launcher.launch(LazyUtils.getScope(this), null, null, new PlayChannelCoroutine(this, channel, null, 12), 3);
    }

    // Cancels a running search, marks the selection as loading and launches a new search
    public final void startSearch(String query, String key) {
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }

        MutableState selectionFlow = this.selectionFlow;
        // Setting LoadingState before the launch means the selection never shows an old result
        // while the new search runs.
        selectionFlow.updateState(null, LoadingState.INSTANCE);
        this.searchJob = Launcher.launch(LazyUtils.getScope(this), null, null, new FlowLauncher(this, query, key, null, 23), 3);
    }

    public final void search() {
        // Example: "  news " becomes "news"; text that is only spaces becomes empty and starts no
        // search.
        String text = StringUtils.trim((String) this.searchTextFlow.getValue()).toString();
        if (text.length() == 0) {
            return;
        }
        this.query = text;
        String key = (String) this.keyCache.nextKey();
        this.selectedKey = key;
        // Throws at once if keyCache returned null, before the key reaches the search.
        key.getClass();
        this.startSearch(this.query, key);
    }

    /** Runs the last search again (FocusActionRunnable kind 28, the search screen's retry); nothing before the first search. */
    public final void reload() {
        if (this.query != null && this.selectedKey != null) {
            this.startSearch(this.query, this.selectedKey);
        }
    }

    public final void playSelected(ChannelEntity channel) {
        String value = (String) this.queryResult.delegate.getValue();
        if (value != null) {
            Launcher.launch(LazyUtils.getScope(this), null, null, new MultiStepCoroutine(this, value, channel, null, 12), 3);
        }
    }
}
