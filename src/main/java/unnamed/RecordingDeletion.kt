// MultiStepCoroutine's case 6, the recordings screen's delete of a recording that has started (its file, then its row),
// cut from that merged class, which stays out of the build (its library cases read Paging's, foundation's and
// WorkManager's internals): the class as the recordings' model launches it, (the recording, the repository, null, 6).
package unnamed

import android.net.Uri
import com.welrevio.core.database.RecordingDao
import com.welrevio.core.database.RecordingEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** What a recording's delete works on: the storage recordings are written to, and the recordings' rows. */
class RecordingsRepository(@JvmField val storage: OutputStorage, @JvmField val dao: RecordingDao)

class RecordingDeleteCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = second as RecordingsRepository
        val recording = first as RecordingEntity
        val uri = recording.uri
        // A recording without a uri has no file to remove, but its row is still
        // deleted.
        if (uri != null) {
            try {
                repository.storage.delete(Uri.parse(uri))
            } catch (ignored: Throwable) {
                // Removing the file is best effort; the row is deleted anyway.
            }
        }
        val dao = repository.dao
        val id = recording.id
        dao.delete(id)
    }
}
