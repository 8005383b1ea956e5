// Kinds 0, 7 and the default of DataObserverCollector, cut out as they stood: Paging's cachedIn
// (CachedPageStream over a PageCache) and its page fetcher's generations (PageSnapshot,
// LoaderGeneration, the hint and UI receivers), internals that no served package exposes. Not in the
// build (README, "Left out of the build").
package unnamed

class DataObserverCollectorPaging {
    suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val stream = second as PageStream
                collector.emit(CachedPageStream(target as PageCache, stream))
            }
            // Unlike the other kinds, this returns a new LoaderGeneration rather than Unit;
            // previous is null on the first run.
            7 -> {
                val loader = target as PageLoader
                val previous = first as LoaderGeneration?
                val source = loader.createSource(previous?.snapshot?.source)
                var state: PageState? = if (previous == null) null else previous.snapshot.currentState()
                // fall back to the previous generation's state when the current one has no pages
                if (state?.pages.isNullOrEmpty() && previous != null) {
                    val lastState = previous.lastState
                    if (lastState != null && !lastState.pages.isEmpty()) {
                        state = lastState
                    }
                }
                // An anchored last state replaces an unanchored one, even one that was chosen
                // above for having pages.
                if (state?.anchorPosition == null) {
                    if (previous?.lastState?.anchorPosition != null) {
                        state = previous.lastState
                    }
                }
                // Without any state the snapshot gets a null refresh key.
                val refreshKey = if (state == null) {
                    null
                } else {
                    val key = source.getRefreshKey(state)
                    if (Log.isLoggable("Paging", 3)) {
                        Objects.toString(key)
                        source.toString()
                    }
                    key
                }
                // Both jobs of the previous generation are cancelled before the new snapshot is
                // built, so its work stops before the new source takes over.
                previous?.snapshot?.job?.cancel(null)
                previous?.job?.cancel(null)
                val snapshot = PageSnapshot(
                    refreshKey,
                    source,
                    loader.config,
                    loader.retryHolder.retryFlow as RetryFlow,
                    state,
                    loader::refresh
                )
                // A fresh Job per generation; the next call cancels it when this generation is
                // replaced.
                return LoaderGeneration(snapshot, state, Job())
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                val generation = second as LoaderGeneration
                val events = TransformedFlow(generation.snapshot.pageEvents, 4, EventMapper(2, 8))
                val stream = PageStream(events, UiReceiver(27), HintReceiver(generation.snapshot), CachedEvent.NONE)
                collector.emit(stream)
            }
        }
        return Unit
    }
}
