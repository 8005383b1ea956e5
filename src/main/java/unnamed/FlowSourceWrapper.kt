package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Exposes [source] as a [FlowSource], handing every collector through [transform]. */
class FlowSourceWrapper(
    val source: RawSource,
    val transform: FlowTransform
) : FlowSource {

    override fun replayCache(): List<Any?> = source.replayCache()

    /**
     * Returns Nothing, so this call only ever ends by throwing.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        source.collect(ForwardingCollector(collector, transform))
    }
}
