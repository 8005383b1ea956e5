// The items HomeContentLambda's lists hold: the library grid's title cards (case 0) and the recordings
// screen's sections (case 3), written from its calls; the favourites' sections (case 1) are FavoritesScreen.kt's.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.full.R
import java.text.DateFormat
import java.util.Date

/** Runs a composable body on a real composer (a composable lambda is a Function2 of composer and changed bits). */
@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(body: @Composable () -> Unit) = (body as Function2<Composer, Int, Unit>).invoke(this, 0)

/** An item's content as a lazy list calls it: (item scope, index, composer, changed). */
abstract class ItemContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Composable
    abstract fun Content(index: Int)

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose { Content(index as Int) }
        return Unit
    }
}

/**
 * A title card of the library grid (movies, series): focus makes it the [focused] title, a click
 * hands it to [onOpen] with the [navigator], a long press to [onHold].
 */
class ChannelItemComposable(
    private val items: ox1,
    private val focused: rc2,
    private val navigator: Navigator,
    private val onOpen: qa1,
    private val onHold: qa1,
) : ItemContent() {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content(index: Int) {
        val title = items.items[index]
        var isFocused by remember { mutableStateOf(false) }
        val colors = MaterialTheme.colorScheme
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = if (isFocused) colors.primaryContainer else colors.surfaceVariant,
            contentColor = if (isFocused) colors.onPrimaryContainer else colors.onSurfaceVariant,
            modifier = Modifier.aspectRatio(2f / 3f)
                .onFocusChanged {
                    isFocused = it.isFocused
                    if (it.isFocused) focused.setValue(title)
                }
                .combinedClickable(onClick = { onOpen.d(title, navigator) }, onLongClick = { onHold.d(title, navigator) }),
        ) {
            Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.Bottom) {
                Text(title.name, Modifier.semantics { testTag = LibraryTags.NAME }, style = MaterialTheme.typography.titleSmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
                watchLabel(items.watched[ChannelListViewModel.joinKey(title.sourceId, title.channelId)])?.let {
                    Text(it, Modifier.semantics { testTag = LibraryTags.WATCHED }, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/** How far a title or series is watched, as its card says it: "Watched", or the part watched in per cent. */
@Composable
private fun watchLabel(state: Any?): String? {
    val (status, fraction) = when (state) {
        is WatchProgress -> state.status to state.fraction
        is SeriesWatchState -> state.status to state.fraction
        else -> return null
    }
    return if (status == WatchStatus.WATCHED) stringResource(R.string.library_watched) else stringResource(R.string.library_watched_part, (fraction * 100).toInt())
}

/** The recordings list's marked entry: the key (ListKeyFunction's) of the entry shown highlighted; an entry chosen goes to [chosen]. */
class Highlight(@JvmField val key: State<String?>, @JvmField val chosen: WritableState)

/**
 * An upcoming recording (kind 0) or a recording rule (kind 1) of the recordings list; the [highlight]ed one stands out, a click
 * chooses it (an upcoming recording through TaskDispatcher2 case 7).
 */
class ScheduleItemContent(private val entries: List<*>, private val highlight: Highlight, private val kind: Int) : ItemContent() {
    @Composable
    override fun Content(index: Int) {
        val entry = entries[index]
        val key = ListKeyFunction(if (kind == 0) 11 else 9).invoke(entry)
        val (title, detail) = when (entry) {
            is RecordingEntity -> entry.title to "${entry.channelName} · ${DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(entry.startMs))}"
            else -> (entry as RecordingRuleEntity).let { it.title to "${it.channelName} · ${it.recurrence} " + "%02d:%02d".format(it.startMinuteOfDay / 60, it.startMinuteOfDay % 60) }
        }
        Column(Modifier.fillMaxWidth().clickable { if (entry is RecordingEntity) TaskDispatcher2(entry, 7, highlight.chosen).tick() else highlight.chosen.setValue(entry) }) {
            EntryRow(title, detail, key == highlight.key.value)
        }
    }
}

/** A captured recording of the recordings list: a click makes it the [chosen] one (its actions show for it). */
class CaptureContentLambda(private val captures: List<*>, private val chosen: rc2, @Suppress("UNUSED_PARAMETER") kind: Int) : ItemContent() {
    @Composable
    override fun Content(index: Int) {
        val capture = captures[index] as RecordingEntity
        Column(Modifier.fillMaxWidth().clickable { chosen.setValue(capture) }) {
            EntryRow(capture.title, capture.channelName, chosen.getValue() == capture)
        }
    }
}

@Composable
private fun EntryRow(title: String, detail: String, marked: Boolean) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().padding(vertical = 2.dp)
            .background(if (marked) colors.secondaryContainer else colors.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        Text(title, style = MaterialTheme.typography.titleSmall, color = if (marked) colors.onSecondaryContainer else colors.onSurfaceVariant)
        Text(detail, style = MaterialTheme.typography.bodySmall, color = if (marked) colors.onSecondaryContainer else colors.onSurfaceVariant)
    }
}

/** A section header of a list: the string [label], as a list item's content (item scope, composer, changed). */
private fun sectionHeader(label: Int): Any = object : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose { SectionHeader(stringResource(label)) }
}

@Composable
private fun SectionHeader(text: String) {
    Text(text, Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)
}

/** The recordings list's headers and its empty entry (MathUtil's UPCOMING, RULES, CAPTURES, EMPTY). */
object RecordingSections {
    @JvmField val UPCOMING = sectionHeader(R.string.rec_section_upcoming)
    @JvmField val RULES = sectionHeader(R.string.rec_section_rules)
    @JvmField val CAPTURES = sectionHeader(R.string.rec_section_captures)
    @JvmField val EMPTY = sectionHeader(R.string.rec_section_empty)
}
