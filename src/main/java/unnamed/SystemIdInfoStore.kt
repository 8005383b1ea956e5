/*
 * Runs the import of one profile. It looks up the profile's token, builds a FileImport from the
 * source factory and marks the source IMPORTING. The work then goes through the limiter's
 * runExclusive, after which the count and time are recorded and the state set to OK. On any
 * failure, cleanup runs in a non-cancellable context before the exception is rethrown.
 */
package unnamed

import android.database.Cursor
import android.media.AudioTrack
import android.os.Handler
import android.util.Base64

import androidx.work.impl.WorkDatabase_Impl

/**
 * Holds one of several unrelated helpers; [kind] tells which one the instance is
 * and how [primary], [secondary], [tertiary] and [quaternary] are used.
 */
class SystemIdInfoStore {
    val kind: Int
    val primary: Any?
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    suspend fun runImport(profileId: String, callback: ImportCallback): Int {
        // These casts rely on the fields as the constructor below sets them; secondary is not read
        // here.
        val repository = primary as ImportRepository
        val token = repository.profileLookup.findProfile(profileId)
        if (token == null) {
            // Thrown before any state is written, so an unknown profile leaves its import state
            // unchanged.
            throw ImportException(1)
        }
        val fileImport = FileImport((tertiary as SourceFactory).invoke(profileId) as ImportSource, callback)
        repository.sourceDao.setImportState(profileId, "IMPORTING")
        try {
            (quaternary as ImportLimiter).runExclusive(ImportWork(this, profileId, token, fileImport, null))
            // importedCount is read only after runExclusive returns, so it holds the total
            // gathered by the finished work.
            repository.recordImportResult(profileId, fileImport.importedCount, (ImportTimeSource.SYSTEM.read() as Number).toLong())
            repository.sourceDao.resetEpgRefresh(profileId)
            repository.sourceDao.setImportState(profileId, "OK")
        } catch (e: Throwable) {
            // The failure handling runs even when the calling coroutine is cancelled.
            CoroutineUtils.withContext(NonCancelJob.INSTANCE, ScopedTask(this, profileId, null, 25))
            throw e
        }
        return fileImport.importedCount
    }

    constructor(repository: ImportRepository, settings: ImportSettings?, sourceFactory: SourceFactory?, limiter: ImportLimiter) {
        // The constructor takes only these four helpers, and every field is assigned from them.
        kind = 4
        primary = repository
        secondary = settings
        tertiary = sourceFactory
        quaternary = limiter
    }

}
