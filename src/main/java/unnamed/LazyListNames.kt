// The d90 dialect's names for the lazy lists' DSL (HomeContentLambda: the library grid, the
// favourites and recordings sections): the list and grid scopes, their item calls, the items a grid
// shows, and the key and item lambdas it builds.
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import com.welrevio.core.database.ChannelEntity

/** LazyListScope (N = items(count, key, contentType, itemContent)). */
class bx1(v: LazyListScope) : Wrapped(v) {
    @Suppress("UNCHECKED_CAST")
    fun N(count: Int, key: ma1?, contentType: ma1, content: u70) =
        (v as LazyListScope).items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index -> (content.v as ComposableLambda).invoke(this, index, currentComposer, 0) }
}

/** LazyGridScope. */
class dv1(v: LazyGridScope) : Wrapped(v)

/** LazyListScope.item and LazyGridScope.items under the d90 dialect's name. */
object ts0 {
    /** LazyListScope.item(key, contentType, content); bit 2 of [mask]: no content type. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(scope: bx1, key: Any?, content: Any, mask: Int) =
        (scope.v as LazyListScope).item(key, null, Wrapped.unwrap(content) as @Composable LazyItemScope.() -> Unit)

    /** LazyGridScope.items(count, key, itemContent) with the default span and content type. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q(scope: dv1, count: Int, key: ma1?, content: u70) =
        (scope.v as LazyGridScope).items(count, key as ((Int) -> Any)?) { index -> (content.v as ComposableLambda).invoke(this, index, currentComposer, 0) }
}

/** The titles a grid shows (b = how many), with the watch states by key (WatchProgress, SeriesWatchState). */
class ox1(@JvmField val items: List<ChannelEntity>, @JvmField val watched: Map<String, Any?>) {
    fun b(): Int = items.size
}

/** A title's key in a grid: sourceId, U+241F and channelId (kind 4), as the channel rows key them. */
class KeyFunction(@Suppress("UNUSED_PARAMETER") kind: Int) : ma1 {
    override fun invoke(p1: Any?): Any? = (p1 as ChannelEntity).let { ChannelListViewModel.joinKey(it.sourceId, it.channelId) }
}

/** The key of the grid's item at an index (kind 25): [key] of the title there. */
class PagingItemKey(private val key: ma1, @Suppress("UNUSED_PARAMETER") kind: Int, private val items: ox1) : ma1 {
    override fun invoke(p1: Any?): Any? = key.invoke(items.items[p1 as Int])
}

/** The key of a list item at an index (kind 7, 8, 9): [key] of the entry there. */
class IndexedKey(private val key: ma1, @Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) : ma1 {
    override fun invoke(p1: Any?): Any? = key.invoke(items[p1 as Int])
}

/** The content type of a list item at an index (kind 8, 9, 10): the entry's class, so rows of one kind are reused. */
class IndexedContentType(@Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) : ma1 {
    override fun invoke(p1: Any?): Any? = items[p1 as Int]?.javaClass?.name
}

/** The recordings list's keys (upcoming 11, rules 9, captures 10): EntityKeyExtractor's kinds under the list's name. */
class ListKeyFunction(private val kind: Int) : ma1 {
    override fun invoke(p1: Any?): Any? = EntityKeyExtractor(kind).invoke(p1)
}
