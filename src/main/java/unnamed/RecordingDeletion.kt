// What MultiStepCoroutine's case 6 works on: the recordings screen's delete of a recording that has started (its file,
// then its row), launched by the recordings' model as (the recording, the repository, null, 6).
package unnamed

import com.welrevio.core.database.RecordingDao

/** What a recording's delete works on: the storage recordings are written to, and the recordings' rows. */
class RecordingsRepository(@JvmField val storage: OutputStorage, @JvmField val dao: RecordingDao)
