// The d90 dialect's names for the lazy lists' DSL (HomeContentLambda: the library grid, the
// favourites and recordings sections): the list and grid scopes, their item calls, the items a grid
// shows, and the key and item lambdas it builds.
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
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
open class IndexedKey(private val key: ma1, @Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) : ma1 {
    override fun invoke(p1: Any?): Any? = key.invoke(items[p1 as Int])
}

/** The content type of a list item at an index (kind 8, 9, 10): the entry's class, so rows of one kind are reused. */
open class IndexedContentType(@Suppress("UNUSED_PARAMETER") kind: Int, private val items: List<*>) : ma1 {
    override fun invoke(p1: Any?): Any? = items[p1 as Int]?.javaClass?.name
}

/** The recordings list's keys (upcoming 11, rules 9, captures 10): EntityKeyExtractor's kinds under the list's name. */
class ListKeyFunction(private val kind: Int) : ma1 {
    override fun invoke(p1: Any?): Any? = EntityKeyExtractor(kind).invoke(p1)
}

/**
 * MultiActionFunction case 6's names: the grid scope whose items it adds (foundation's `items` inlined: the scope's
 * intervals, an interval of key, span, content type and item), the keys and content types by index, and the item.
 */
class ListContent(v: LazyGridScope) : Wrapped(v) {
    @JvmField val intervals = GridIntervals(v)
}

/** The grid's intervals: an interval added is LazyGridScope.items(count, key, span, contentType, itemContent). */
class GridIntervals(private val scope: LazyGridScope) {
    @Suppress("UNCHECKED_CAST")
    fun addInterval(size: Int, interval: ListInterval) =
        scope.items(size, interval.key as ((Int) -> Any)?, interval.span as (LazyGridItemSpanScope.(Int) -> GridItemSpan)?, interval.type as (Int) -> Any?) { index ->
            (interval.item.v as ComposableLambda).invoke(this, index, currentComposer, 0)
        }
}

class ListInterval(@JvmField val key: ma1?, @JvmField val span: Any?, @JvmField val type: ma1, @JvmField val item: ComposableBlock)

object ListLambdas {
    /** The default span (one cell), as the grid takes it when none is given. */
    @JvmField val defaultType: Any? = null
}

/** The key of the entry at an index (kind 11). */
class ListKeyLambda(key: ma1, kind: Int, items: List<*>) : IndexedKey(key, kind, items)

/** The content type of the entry at an index (kind 11). */
class ListIndexLambda(kind: Int, items: List<*>) : IndexedContentType(kind, items)

/** Kind 1: a channel of the grid, its name on a card; a click hands it (and its index) to [onOpen], a long press to [onHold]. */
class ListItemLambda(private val items: List<*>, private val onOpen: SuspendFunction2, private val onHold: SuspendFunction2, @Suppress("UNUSED_PARAMETER") kind: Int) :
    ItemContent() {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content(index: Int) {
        val channel = items[index] as ChannelEntity
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier.combinedClickable(onClick = { onOpen.call(channel, index) }, onLongClick = { onHold.call(channel, index) }),
        ) {
            Text(channel.name, Modifier.padding(10.dp).semantics { testTag = LibraryTags.NAME }, style = MaterialTheme.typography.titleSmall, maxLines = 2)
        }
    }
}

/**
 * The list scope MultiActionFunction case 7 adds the search results' sections to (LazyListScope; LazyItemsBuilder.java,
 * the library's own interval content under this name, stays out of the build).
 */
class LazyItemsBuilder(scope: LazyListScope) : LazyListScope by scope
