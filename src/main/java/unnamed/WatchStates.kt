// What the merged mappings SwitchSuspendLambda and SeriesProgressMapper name and the tree did not
// hold: watch states of titles and series, the guide's work snapshot, Coil's requested image size,
// and the settings keys they read. Written from their calls.
package unnamed

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.work.Data
import androidx.work.WorkInfo
import coil3.size.Dimension
import coil3.size.Size

/** How far a title or a series is watched. */
enum class WatchStatus { WATCHED, IN_PROGRESS }

/** A title's watch state: its status and the part watched (0..1). */
data class WatchProgress(val status: WatchStatus, val fraction: Float)

/** A playback position seen as watched (from 95 % of the duration). */
object WatchedProgress {
    val INSTANCE: WatchedProgress get() = this
}

/** A playback position to resume from (two minutes on). */
data class ResumableProgress(val positionMs: Long)

/** A playback position too early to count. */
object UnwatchedProgress {
    val INSTANCE: UnwatchedProgress get() = this
}

/** A series' watch state: its status and the part of its episodes watched (0..1). */
data class SeriesWatchState(val status: WatchStatus, val fraction: Float)

/**
 * The summary of [episodes] with the saved positions [samples] by episode id (SeriesProgressMapper kind 0's call):
 * PlayerUtils.summarizeWatchProgress.
 */
fun progress(episodes: List<WatchItem>, samples: Map<String, unnamed.watch.WatchProgress>): WatchSummary =
    PlayerUtils.summarizeWatchProgress(ArrayList(episodes), samples)

/** A unique work as the guide reads it: its state's ordinal (3 failed) and its output. */
class WorkSnapshot(info: WorkInfo) {
    val state: Int = info.state.ordinal
    val outputData: Data = info.outputData
}

/** Coil's requested size of an image. */
typealias ImageSize = Size

/** Coil's size of an image side in pixels. */
typealias PixelDimension = Dimension.Pixels

/** Coil's undefined image side. */
object UndefinedDimension {
    val INSTANCE: Dimension.Undefined get() = Dimension.Undefined
}

/** The last update check (AppUpdateChecker's), as the about screen reads it. */
object SettingKeys {
    @JvmField val valueKey = AppUpdateChecker.LAST_CHECK_KEY
}

/** The recordings' storage: the folder and the space recordings may take (8 GiB unless set). */
object StorageSettingKeys {
    @JvmField val valueKey = RecordingFolderSettings.folderKey
    @JvmField val limitKey = longPreferencesKey("recordings_storage_limit")
}

/** Sync with the backend switched on (off unless switched on). */
object FlagSettingKeys {
    @JvmField val enabledKey = SyncSetting.enabledKey
}

/** A unique work's info as the sources screen's import state reads it (SwitchedCoroutine case 7). */
typealias EpgResponse = WorkInfo

/** A work's state as its ordinal (0 enqueued, 1 running, 2 succeeded, 3 failed, 4 blocked, 5 cancelled). */
object StateOrdinals {
    fun ordinalOf(state: WorkInfo.State): Int = state.ordinal
}

/** A work's data as its key-value map. */
val Data.keyValues: Map<String, Any?> get() = keyValueMap
