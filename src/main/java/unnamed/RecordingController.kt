/*
 * Starts and stops manual recordings and publishes the active one in stateFlow. startRecording
 * stores a RECORDING row, then sets the status, then sends START to RecordingService.
 * stopRecording only sends STOP and leaves the status as it is. The status goes back to all-null
 * only through clearIfRecording with the matching id.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.feature.recording.RecordingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecordingController(
    val context: Context,
    val recordingDao: RecordingDao
) {
    /**
     * An all-null status means nothing is recording; toggle and stopRecording test only
     * activeRecordingId.
     */
    val stateFlow = MutableStateFlow(
        RecordingStatus(
            null,
            null,
            null
        )
    )
    val state: StateFlow<RecordingStatus> = stateFlow.asStateFlow()

    suspend fun startRecording(target: RecordingTarget, customName: String?) {
        val nowMs = System.currentTimeMillis()
        // The id is "manual-" plus the current millisecond time, and it is passed to the service
        // as the recording_id extra.
        val id = "manual-$nowMs"
        val userId = target.sourceId
        val sourceUrl = target.channelId
        val channelLabel = target.channel.label

        // A null, empty or whitespace-only customName falls back to the channel label; for
        // example, "  " gives target.channel.label.
        val outputFolder = when {
            (!customName.isNullOrBlank()) -> customName.takeUnless { it.isBlank() }
            else -> null
        } ?: target.channel.label

        val currentlyRecording = RecordingState.RECORDING

        val recordingEntity = RecordingEntity(
            id,
            userId,
            sourceUrl,
            channelLabel,
            outputFolder,
            nowMs,
            0L,
            currentlyRecording,
            createdAt = nowMs
        )
        // The row is written before the status and the intent, so the service can look the id up
        // when START arrives.
        recordingDao.upsert(recordingEntity)

        // The new status does not depend on the old one, but compareAndSet retries if another
        // writer changed the value between the read and the write.
        while (true) {
            val currentState = stateFlow.value

            val updatedState = RecordingStatus(id, target.sourceId, target.channelId)
            if (stateFlow.compareAndSet(currentState, updatedState)) break
        }

        val intent = Intent(context, RecordingService::class.java)
            .setAction("com.welrevio.recording.START")
            .putExtra("recording_id", id)

        // From API 26 on, the service is started as a foreground service through ContextCompat;
        // older versions use a plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    /** The player's record button: stops the running recording, else records [target] (if any) in [scope]. */
    fun toggle(scope: CoroutineScope, target: RecordingTarget?) {
        // An active id takes priority, so a non-null target is ignored while a recording runs.
        if (stateFlow.value.activeRecordingId != null) stopRecording()
        else if (target != null) scope.launch { startRecording(target, null) }
    }

    fun stopRecording() {
        // Does nothing when no recording is active.
        if (stateFlow.value.activeRecordingId != null) {
            val intent = Intent(context, RecordingService::class.java)
                .setAction("com.welrevio.recording.STOP")
            context.startService(intent)
        }
    }

    fun clearIfRecording(s: String) {
        while (true) {
            val currentState = stateFlow.value
            // A different id leaves the state as it is; compareAndSet with the same value still
            // succeeds and ends the loop.
            val updatedState = if (currentState.activeRecordingId == s) {
                RecordingStatus(null, null, null)
            } else {
                currentState
            }

            if (stateFlow.compareAndSet(currentState, updatedState)) break
        }
    }
}
