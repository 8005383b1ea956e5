// Types that ActionDispatchLambda's cases of other screens name and the tree lacks, written from those calls with
// only the members they call: the guide's source chips (cases 1, 2), the detail screens' links (3, 4), a dialog's
// pending action (12), the quick add's name (13), voice input (16), the search filter (17). The sources editor's
// form (cases 18-20, ScreenState) is the sources screen's (SourcesModel.kt).
package unnamed

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Function2 (detail: onBrowse(kind, value); the sources editor: onError(state, input)). */
interface Callback2 : Function2<Any?, Any?, Any?>

/** A source as the guide's chips list it (SwitchSuspendLambda case 20 maps the sources to these). */
class SourceSummary(@JvmField val id: String, @JvmField val name: String)

/** Kind 2: the guide's source chosen (ActionDispatchLambda case 2): its guide is asked for again, the refresh forced. */
class SourceSelectionCoroutine(
    private val vm: ChannelGuideViewModel,
    @Suppress("UNUSED_PARAMETER") sourceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.epgRefreshScheduler.enqueueRefresh(true)
    }
}

/** An entry a selection hands on by its id (case 11). */
class SelectionEvent(@JvmField val id: String)

/** What a dialog holds while an action waits (case 12: a dismiss first clears it). */
interface PendingAction

/** prefix + n (case 13: "Profil " + (n + 1)). */
object NumberFormatting {
    @JvmStatic fun formatWithPrefix(n: Int, prefix: String): String = prefix + n
}

/** What starts an activity for a result (case 16: the speech recogniser). */
interface ActivityHost {
    fun start(intent: Intent)
}

/** The search screen's filter state (case 17 reads and sets it). */
class FilterHolder(@JvmField val state: MutableFlowState<FilterState>)

/** A category chosen in the search screen's filter (case 17). */
class FilterAction(@JvmField val value: Int)

/**
 * The search screen's filter: case 17 changes its [category] and copies the rest. The call names no other field;
 * the four others are kept as they come.
 */
class FilterState(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val category: Int,
    @JvmField val flag: Boolean,
    @JvmField val last: Any?,
) {
    companion object {
        /** copy$default: each bit of [mask] keeps the state's value for the parameter of that position (the second is not passed). */
        @JvmStatic fun copy(state: FilterState, first: Any?, category: Int, flag: Boolean, last: Any?, mask: Int): FilterState = FilterState(
            if (mask and 1 != 0) state.first else first,
            state.second,
            if (mask and 4 != 0) state.category else category,
            if (mask and 8 != 0) state.flag else flag,
            if (mask and 16 != 0) state.last else last,
        )
    }
}
