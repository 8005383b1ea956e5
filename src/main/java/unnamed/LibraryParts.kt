// What the library screen's pieces (ChannelRowContent, HomeContentLambda, the list actions) name and
// the tree did not hold: written from their calls.
package unnamed

import com.welrevio.core.database.ChannelEntity

/** No search: the search handler clears what the last search showed (HomeContentLambda case 2 with empty text). */
class dt2 private constructor() {
    companion object {
        @JvmField val a = dt2()
    }
}

/**
 * Shows what a search of the list found (kind 2): the channels in [results], and [found] above them,
 * or [nothing] when none matched; [dt2.a] clears both.
 */
class SearchHandler(
    private val found: String,
    private val nothing: String,
    private val results: rc2,
    private val label: rc2,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ma1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (value === dt2.a) {
            results.setValue(null)
            label.setValue(null)
        } else {
            val channels = value as List<ChannelEntity>
            results.setValue(channels)
            label.setValue(if (channels.isEmpty()) nothing else found)
        }
        return Unit
    }
}
