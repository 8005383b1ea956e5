// Kinds 4, 6 and 25 (Paging's cached and mapped PagingData: PagedContent, PageEventTransform,
// CachedPageSource) and 13 (DataStore's internal read state) of SwitchSuspendLambda, cut out as they
// stood: internals that no served package exposes. Not in the build (README, "Left out of the build").
package unnamed

class SwitchSuspendLambdaLibraryKinds {
    suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val content = value as PagedContent
                val events = MappedFlow(content.events, PageEventTransform(2, null, 3), 2)
                downstream.emit(
                    PagedContent(events, content.uiReceiver, content.hintReceiver, EmptyCachedEvent.INSTANCE)
                )
            }
            6 -> {
                val cached = value as CachedPageSource
                val events = cached.controller.flow as PageEventFlow
                val flow = HandledFlow(
                    MappedFlow(events, CachedEventTransform(cached, null, 2)),
                    CachedFlowHandler(cached, null, 1),
                )
                val parent = cached.parent
                downstream.emit(
                    PagedContent(flow, parent.uiReceiver, parent.hintReceiver, CachedEventSupplier(21, cached))
                )
            }
            // A failure is rethrown into the collecting coroutine. Empty and unknown states are
            // treated as unreachable.
            13 -> when (val state = value as StoreState) {
                is StoreFailure -> throw state.cause
                is StoreSuccess -> downstream.emit(state.value)
                is StoreEmpty, is StoreUnknown -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            25 -> {
                val content = value as PagedContent
                val events = MappedFlow(content.events, PageEventTransform(2, null, 7), 2)
                downstream.emit(
                    PagedContent(events, content.uiReceiver, content.hintReceiver, EmptyCachedEvent.INSTANCE)
                )
            }
        }
    }
}
