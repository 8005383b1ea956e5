// Kinds 0 (WorkManager's SystemIdInfo DAO over WorkDatabase_Impl), 1 (an AudioTrack routing listener), 3 (a
// FontRequest) and 9 (Compose's fling decay velocity) of SystemIdInfoStore, cut out as they stood: library code
// whose helpers (SqlQuery, SharedStatement, AnimVector, FlingEstimator ...) reach internals that no served
// package exposes. Not in the build (README, "Left out of the build").
package unnamed

import android.database.Cursor
import android.media.AudioTrack
import android.os.Handler
import android.util.Base64

import androidx.work.impl.WorkDatabase_Impl

/**
 * Several unrelated library helpers share one class. Each constructor stores its kind number and
 * fills the primary to quaternary slots. Each method then casts those slots back to the types that
 * its own constructor put there, so a method only works on an instance built by the matching
 * constructor.
 */
internal class SystemIdInfoStoreLibraryKinds {
    fun findSystemIdInfo(workGenerationalId: intentInfoWorker): SystemIdRecord? {
        val workSpecId = workGenerationalId.workSpecId
        val generation = workGenerationalId.generation
        val db = primary as WorkDatabase_Impl
        // Both placeholders are bound below. Index 1 gets the id, or SQL NULL when the id is null,
        // and index 2 gets the generation; bind indices start at 1.
        val statement = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        statement.bindInt(2, generation)
        db.assertNotSuspendingTransaction()
        var result: SystemIdRecord? = null
        val cursor: Cursor = db.query(statement, null)
        try {
            val workSpecIdColumn = SharedUtils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = SharedUtils.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = SharedUtils.getColumnIndexOrThrow(cursor, "system_id")
            // Only the first matching row is read. An empty cursor leaves the result null, so null
            // means no stored record for this id and generation.
            if (cursor.moveToFirst()) {
                val storedWorkSpecId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                val storedGeneration = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                result = SystemIdRecord(storedWorkSpecId, storedGeneration, systemId)
            }
        } finally {
            // The cursor is closed and the statement released in the finally block, so both happen
            // even when a column lookup or read throws.
            cursor.close()
            statement.release()
        }
        return result
    }

    fun insertSystemIdInfo(systemIdInfo: SystemIdRecord) {
        val db = primary as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if the insert returns normally, and
        // endTransaction then commits. If the insert throws, the transaction ends without the
        // success mark and is rolled back.
        db.beginTransaction()
        try {
            (secondary as NoOp).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Kind 0 puts the database in primary, the insert helper in secondary and two shared
     * statements in tertiary and quaternary.
     */
    constructor(db: WorkDatabase_Impl) {
        kind = 0
        primary = db
        secondary = NoOp(db, 2)
        tertiary = SharedStatement(db, 0)
        quaternary = SharedStatement(db, 1)
    }

    /**
     * The output vector is created from initialValue on the first call and kept in tertiary. Every
     * later call overwrites and returns that same object. For example, playTimeNanos 250,000,000
     * gives 250 ms; with an estimated duration of 1000 ms, the curve is sampled at fraction 0.25.
     */
    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (tertiary == null) {
            tertiary = initialValue.newVector()
        }
        val size = (tertiary as AnimVector).size()
        for (i in 0 until size) {
            val spec = primary as FlingDecaySpec
            val velocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val estimate = (spec.flingEstimator as FlingEstimator).estimate(velocity)
            val duration = estimate.duration
            // A zero duration samples the curve at fraction 1.0. The coefficient times
            // distance/duration gives a rate per millisecond. The next line multiplies it by 1000
            // to get a rate per second and applies the sign of the estimated initial velocity.
            val coefficient = FlingCurve.compute(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F).velocityCoefficient
            (tertiary as AnimVector).set(Math.signum(estimate.initialVelocity) * coefficient * estimate.distance / duration * 1000.0F, i)
        }
        return tertiary as AnimVector
    }

    constructor(spec: FlingDecaySpec) {
        kind = 9
        primary = spec
    }

    override fun toString(): String {
        when (kind) {
            // Kind 3 prints the provider fields, then each certificate group as a bracketed list
            // of quoted Base64 strings. One group with one certificate prints as mCertificates: [
            // "<base64>" ]. Other kinds use the default toString.
            3 -> {
                val certificates = quaternary as List<*>
                val builder = StringBuilder()
                builder.append("FontRequest {mProviderAuthority: " + (primary as String) + ", mProviderPackage: "
                        + (secondary as String) + ", mQuery: " + (tertiary as String?) + ", mCertificates:")
                for (i in 0 until certificates.size) {
                    builder.append(" [")
                    val list = certificates[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(list[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                return builder.append("}mCertificatesArray: 0").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * The query may be null; string concatenation in toString then prints it as null.
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 3
        primary = providerAuthority
        secondary = providerPackage
        tertiary = query
        quaternary = certificates
        StringBuilder().append(providerAuthority).append("-").append(providerPackage).append("-").append(query)
    }

    /**
     * Kind 1 registers a routing listener on the track, with callbacks delivered on the handler
     * kept in tertiary. The listener holds this instance and is kept in quaternary.
     */
    constructor(audioTrack: AudioTrack, state: StateHolder) {
        kind = 1
        primary = audioTrack
        secondary = state
        val handler: Handler = HandlerUtils.createHandler(null)
        tertiary = handler
        val listener = RoutingListener(this)
        quaternary = listener
        audioTrack.addOnRoutingChangedListener(listener, handler)
    }
}
