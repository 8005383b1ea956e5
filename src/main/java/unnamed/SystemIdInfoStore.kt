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
internal class SystemIdInfoStore {
    /**
     * Set once by the constructor used: 0 work database, 1 audio track, 2 state loader, 3 font
     * request, 4 import, 5 items, 6 selection, 7 channel, 8 restartable job, 9 fling. Each method
     * casts the slots for its own kind, so a call on another kind throws ClassCastException.
     */
    val kind: Int
    val primary: Any?
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    constructor(scope: TaskScope, action: CompletionAction, consumer: MessageConsumer) {
        kind = 7
        primary = scope
        secondary = consumer
        tertiary = SharedUtils.createChannel(Int.MAX_VALUE, 6, null)
        quaternary = StateHolder(3)
        // The completion action is registered only when the scope carries a job.
        val job = scope.coroutineContext().get(ContextKeys.JOB) as DeferredJob?
        if (job != null) {
            job.invokeOnCompletion(Handler2(action, 15, this))
        }
    }

    // Applies the pending entries when there are any, otherwise reads the state, then publishes it.
    suspend fun load() {
        val controller = quaternary as StateController
        val pending = tertiary as List<*>?
        val snapshot: StateSnapshot
        // A null or empty pending list skips the transaction and reads the state instead.
        if (pending != null && !pending.isEmpty()) {
            snapshot = controller.transactionRunner().run(ApplyPendingBlock(controller, this, null)) as StateSnapshot
        } else {
            snapshot = StateController.readSnapshot(controller, false) as StateSnapshot
        }
        (quaternary as StateController).snapshots.publish(snapshot)
    }

    fun findSystemIdInfo(workGenerationalId: intentInfoWorker): SystemIdRecord? {
        val workSpecId = workGenerationalId.workSpecId
        val generation = workGenerationalId.generation
        val db = primary as WorkDatabase_Impl
        val statement = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        // A null id binds SQL NULL, and "=" never matches NULL, so no row is found.
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        statement.bindInt(generation, 2)
        // Must not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        var result: SystemIdRecord? = null
        val cursor: Cursor = db.query(statement, null)
        try {
            val workSpecIdColumn = SharedUtils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = SharedUtils.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = SharedUtils.getColumnIndexOrThrow(cursor, "system_id")
            // Only the first row is read; with no row the result stays null.
            if (cursor.moveToFirst()) {
                val storedWorkSpecId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                val storedGeneration = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                result = SystemIdRecord(storedWorkSpecId, storedGeneration, systemId)
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor and statement are always
            // released.
            cursor.close()
            statement.release()
        }
        return result
    }

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // The vector is created on the first call and reused, so every call returns and overwrites
        // the same object.
        if (tertiary == null) {
            tertiary = initialValue.newVector()
        }
        val size = (tertiary as AnimVector).size()
        for (i in 0 until size) {
            val spec = primary as FlingDecaySpec
            val velocity = initialVelocity.get(i)
            // For example, 250,000,000 ns becomes 250 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val estimate = (spec.flingEstimator as FlingEstimator).estimate(velocity)
            val duration = estimate.duration
            // Fraction of the fling elapsed, 1.0 when the duration is not positive; 250 ms of a
            // 500 ms fling gives 0.5. The next line multiplies by 1000 to turn distance per
            // millisecond into per second.
            val coefficient = FlingCurve.compute(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F).velocityCoefficient
            (tertiary as AnimVector).set(Math.signum(estimate.initialVelocity) * coefficient * estimate.distance / duration * 1000.0F, i)
        }
        return tertiary as AnimVector
    }

    fun insertSystemIdInfo(systemIdInfo: SystemIdRecord) {
        val db = primary as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        // endTransaction rolls back unless setTransactionSuccessful was reached.
        db.beginTransaction()
        try {
            (secondary as NoOp).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    suspend fun runImport(profileId: String, callback: ImportCallback): Int {
        val repository = primary as ImportRepository
        val token = repository.profileLookup.findProfile(profileId)
        // An unknown profile fails before any import state is written.
        if (token == null) {
            throw ImportException(1)
        }
        val fileImport = FileImport((tertiary as SourceFactory).invoke(profileId) as ImportSource, callback)
        // The state reads "OK" only after the result is recorded and the EPG refresh is reset.
        repository.profileDao.setImportState(profileId, "IMPORTING")
        try {
            (quaternary as ImportLimiter).runExclusive(ImportWork(this, profileId, token, fileImport, null))
            repository.recordImportResult(profileId, fileImport.importedCount, (ImportTimeSource.SYSTEM.read() as Number).toLong())
            repository.profileDao.resetEpgRefresh(profileId)
            repository.profileDao.setImportState(profileId, "OK")
        } catch (e: Throwable) {
            // The failure handling runs even when the calling coroutine is cancelled.
            CoroutineUtils.withContext(NonCancelJob.INSTANCE, ScopedTask(this, profileId, null, 25))
            // The original error, including cancellation, is rethrown after the failure handling.
            throw e
        }
        return fileImport.importedCount
    }

    // Loads once; later calls return as soon as the completion signal is set.
    suspend fun ensureLoaded() {
        // Fast path without taking the lock.
        if ((secondary as CompletionSignal).isCompleted()) {
            return
        }
        val mutex = primary as SimpleMutex
        mutex.lock()
        try {
            // Checked again under the lock so that only one caller runs load.
            if (!(secondary as CompletionSignal).isCompleted()) {
                load()
                (secondary as CompletionSignal).complete(Unit)
            }
        } finally {
            // If load throws, the signal stays incomplete and the next call tries again.
            mutex.unlock(null)
        }
    }

    // Cancels the previously launched job before launching a new one.
    fun restartJob(id: Int, request: RestartRequest) {
        val previous = quaternary as LaunchedJob?
        if (previous != null) {
            previous.cancel(null)
        }
        // The new job is kept so that the next call can cancel it.
        quaternary = CoroutineUtils.launch(primary as LaunchScope, null, null, RestartJob(this, request, id, null), 3)
    }

    override fun toString(): String {
        when (kind) {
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
                        // Flag 0 is Base64.DEFAULT.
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

    constructor(scope: LaunchScope, source: UpdateSource, sink: UpdateSink) {
        kind = 8
        primary = scope
        secondary = source
        tertiary = sink
    }

    constructor(db: WorkDatabase_Impl) {
        kind = 0
        primary = db
        secondary = NoOp(db, 2)
        tertiary = SharedStatement(db, 0)
        quaternary = SharedStatement(db, 1)
    }

    constructor(repository: ImportRepository, settings: ImportSettings?, sourceFactory: SourceFactory?, limiter: ImportLimiter) {
        kind = 4
        primary = repository
        secondary = settings
        tertiary = sourceFactory
        quaternary = limiter
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 3
        primary = providerAuthority
        secondary = providerPackage
        tertiary = query
        quaternary = certificates
        StringBuilder().append(providerAuthority).append("-").append(providerPackage).append("-").append(query)
    }

    constructor(spec: FlingDecaySpec) {
        kind = 9
        primary = spec
    }

    constructor(item: ArraySeq?, config: ItemConfig, policy: ItemPolicy, tracker: ItemTracker) {
        kind = 5
        val items: ImmutableSeq
        // A null item gives an empty sequence, otherwise a sequence of one item.
        if (item != null) {
            items = ImmutableSeq.of(item)
        } else {
            items = ArraySeq.EMPTY
        }
        primary = items
        secondary = config
        tertiary = policy
        quaternary = tracker
    }

    constructor(controller: StateController, pending: List<*>) {
        kind = 2
        quaternary = controller
        primary = SimpleMutex()
        // Starts incomplete; ensureLoaded completes it after the first successful load.
        secondary = RuntimeUtils.createCompletable()
        tertiary = CollectionUtils.copyList(pending)
    }

    constructor(audioTrack: AudioTrack, state: StateHolder) {
        kind = 1
        primary = audioTrack
        secondary = state
        val handler: Handler = HandlerUtils.createHandler(null)
        tertiary = handler
        val listener = RoutingListener(this)
        quaternary = listener
        // Routing changes are delivered on the handler created above.
        audioTrack.addOnRoutingChangedListener(listener, handler)
    }

    constructor(group: SelectionGroup, selected: BooleanArray) {
        kind = 6
        primary = group
        secondary = selected
        val length = group.length
        // Both arrays match the group length and start all false.
        tertiary = BooleanArray(length)
        quaternary = BooleanArray(length)
    }
}
