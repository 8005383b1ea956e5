/*
 * Transforms each value from an upstream flow with a mapping chosen once by the integer kind given
 * at construction, then passes the result to the wrapped collector. Each case casts the incoming
 * value to the type its kind expects, so a value of another type makes the cast throw. Some kinds
 * drop values instead of forwarding them: unusable sizes, zero constraints, pairs with a null
 * second and nulls. Preference kinds read one key and fall back to a default when it is absent,
 * and list kinds turn rows into sets or maps.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.PlaybackProgressEntity
import com.welrevio.core.database.SourceEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Maps each upstream value according to [kind] and forwards the result to [downstream].
 */
@Suppress("UNCHECKED_CAST")
class SwitchSuspendLambda(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Discards its middle argument and builds the same collector as the primary constructor.
     */
    constructor(downstream: FlowCollector<Any?>, ignored: Any?, kind: Int) : this(downstream, kind)

    /**
     * PROGRESS matches no listed case, so emit handles it in the else branch, as it does any other
     * unlisted kind.
     */
    companion object {
        /** A kind the cases do not list: the playback-progress mapping. */
        const val PROGRESS = -1
    }

    /**
     * Suspends in downstream.emit for each forwarded value, so a slow downstream collector also
     * holds up the upstream producer; a dropped value emits nothing and returns at once.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 and 12 (preference reads) are in PreferenceReadCollector.kt; kinds 4, 6, 13 and 25
            // (Paging's and DataStore's internals) in SwitchSuspendLambdaLibraryKinds.kt, out of the build.
            1 -> {
                val size = value as Size
                // An unspecified size maps to the original size, and a side under half a pixel
                // would round to zero, so a 0.3 by 200 size emits nothing.
                val imageSize = if (size == Size.Unspecified) {
                    ImageSize.ORIGINAL
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    // Infinite sides become undefined and finite ones round to the nearest pixel,
                    // so 199.5 becomes 200.
                    val width = if (size.width.isFinite()) {
                        PixelDimension(size.width.roundToInt())
                    } else {
                        UndefinedDimension.INSTANCE
                    }
                    val height = if (size.height.isFinite()) {
                        PixelDimension(size.height.roundToInt())
                    } else {
                        UndefinedDimension.INSTANCE
                    }
                    ImageSize(width, height)
                } else {
                    null
                }
                if (imageSize != null) {
                    downstream.emit(imageSize)
                }
            }
            2 -> downstream.emit((value as Preferences)[BackendAuthStore.deviceIdKey])
            // Emits only whether accessKey holds a value, never the value itself.
            3 -> downstream.emit((value as Preferences)[BackendAuthStore.accessKey] != null)
            // A null string becomes empty, so downstream never receives null from this kind.
            5 -> downstream.emit(value as String? ?: "")
            7 -> {
                // Forwards the pair's second component and skips pairs whose second is null.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    downstream.emit(second)
                }
            }
            8 -> {
                val constraints = value as Constraints
                // Zero constraints give no size; otherwise a bounded axis uses its maximum and an
                // unbounded one is undefined, so max width 300 with unbounded height gives 300 by
                // undefined.
                val imageSize = if (constraints.isZero) {
                    null
                } else {
                    val width = if (constraints.hasBoundedWidth) {
                        PixelDimension(constraints.maxWidth)
                    } else {
                        UndefinedDimension.INSTANCE
                    }
                    val height = if (constraints.hasBoundedHeight) {
                        PixelDimension(constraints.maxHeight)
                    } else {
                        UndefinedDimension.INSTANCE
                    }
                    ImageSize(width, height)
                }
                if (imageSize != null) {
                    downstream.emit(imageSize)
                }
            }
            // An absent key reads as the literal default after the elvis, so a fresh store emits
            // true here.
            9 -> downstream.emit((value as Preferences)[PreferenceKeys.enabledKey] as Boolean? ?: true)
            10 -> downstream.emit((value as Preferences)[PreferenceKeys.visibleKey] as Boolean? ?: true)
            11 -> downstream.emit((value as Preferences)[PreferenceKeys.enabledKey] as Boolean? ?: true)
            14 -> downstream.emit((value as Preferences)[PreferenceKeys2.enabledKey] as Boolean? ?: true)
            15 -> downstream.emit((value as Preferences)[PreferenceKeys2.modeKey] as String? ?: "REACTIVE")
            16 -> downstream.emit((value as Preferences)[PreferenceKeys2.autoKey] as Boolean? ?: true)
            17 -> downstream.emit((value as Preferences)[ChannelKeyDefsB.enabledKey] as Boolean? ?: false)
            18 -> {
                // Empty and missing selections both become null, so downstream sees one value for
                // no selection.
                val selection = (value as Preferences)[ChannelKeyDefsB.selectionKey] as String?
                downstream.emit(if (!selection.isNullOrEmpty()) selection else null)
            }
            19 -> {
                val works = value as List<*>
                // The status stays OK unless the first snapshot has state 3 and its output holds
                // an epg_result string naming a SourceStatus constant; an empty list, a missing
                // string or an unknown name all leave OK.
                var status = SourceStatus.OK
                val snapshot = works.firstOrNull() as WorkSnapshot?
                if (snapshot != null && snapshot.state == 3) {
                    val result = snapshot.outputData.getString("epg_result")
                    if (result != null) {
                        val parsed = runCatching { SourceStatus.valueOf(result) }.getOrNull()
                        if (parsed != null) {
                            status = parsed
                        }
                    }
                }
                downstream.emit(status)
            }
            // Keeps only the id and name of each source.
            20 -> downstream.emit((value as List<SourceEntity>).map { SourceSummary(it.id, it.name) })
            21 -> downstream.emit((value as List<*>).toSet())
            // A positive count maps to true, and zero or a negative count to false.
            22 -> downstream.emit((value as Number).toInt() > 0)
            23 -> downstream.emit(value as String? ?: "")
            24 -> {
                // Null values are skipped rather than forwarded.
                if (value != null) {
                    downstream.emit(value)
                }
            }
            // Builds one join key per channel from its source and channel ids; duplicate keys
            // collapse in the set.
            26 -> downstream.emit(
                (value as List<ChannelEntity>)
                    .map { ChannelListViewModel.joinKey(it.sourceId, it.channelId) }
                    .toSet()
            )
            27 -> downstream.emit((value as List<*>).toSet())
            28 -> downstream.emit((value as List<*>).toSet())
            else -> {
                // Collects join key to progress pairs for watched or resumable rows only; in toMap
                // a later entity with the same key replaces an earlier one.
                val entries = ArrayList<Pair<String, WatchProgress>>()
                for (entity in value as List<PlaybackProgressEntity>) {
                    val positionMs = entity.positionMs
                    val durationMs = entity.durationMs
                    // Watched from 95 % of the duration, resumable from two minutes on.
                    val progress: Any = if (durationMs > 0L) {
                        // With duration 100000 ms, position 96000 is watched; with duration
                        // 3600000, position 600000 is resumable at about 0.167 and position 60000
                        // is unwatched. A duration of zero or less is unwatched whatever the
                        // position.
                        if (positionMs >= durationMs * 0.95) {
                            WatchedProgress.INSTANCE
                        } else if (positionMs >= 120000L) {
                            ResumableProgress(positionMs)
                        } else {
                            UnwatchedProgress.INSTANCE
                        }
                    } else {
                        UnwatchedProgress.INSTANCE
                    }
                    val watchProgress = when {
                        progress == WatchedProgress.INSTANCE -> WatchProgress(WatchStatus.WATCHED, 1.0f)
                        progress is ResumableProgress -> WatchProgress(
                            WatchStatus.IN_PROGRESS,
                            (positionMs.toFloat() / durationMs).coerceIn(0.0f, 1.0f),
                        )
                        // Unwatched rows map to null and are left out of the emitted map.
                        progress == UnwatchedProgress.INSTANCE -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (watchProgress != null) {
                        entries.add(Pair(ChannelListViewModel.joinKey(entity.sourceId, entity.channelId), watchProgress))
                    }
                }
                downstream.emit(entries.toMap())
            }
        }
    }
}
