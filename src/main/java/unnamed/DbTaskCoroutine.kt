package unnamed

import android.util.Log
import androidx.work.CoroutineWorker
import com.welrevio.core.database.finishBulkChannelImport
import com.welrevio.core.database.toChannel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

/** Bodies of several coroutine tasks; [kind] selects the body and [payload] is the object it works on. */
class DbTaskCoroutine(
    private val kind: Int,
    private val payload: Any?,
    private val index: Int = 0,
) {
    /**
     * Most kinds return Unit; kinds 1, 3, 14 and 15 return a value the caller may use.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            val watcher = payload as SnapshotWatcher
            withHandler(snapshotSource(SnapshotReader(1, watcher)), SnapshotHandler(watcher, null, 9))
                .collect(SnapshotCollector(0, watcher))
            Unit
        }
        1 -> {
            // A null receive is passed through, so the task then returns null instead of failing.
            val received = (payload as PendingReceive).channel.receiveOrNull()
            received?.value
        }
        2 -> {
            val worker = payload as CoroutineWorker
            val future = worker.future
            try {
                val result = worker.doWork()
                future.set(result)
            } catch (t: Throwable) {
                future.setException(t)
            }
            Unit
        }
        3 -> {
            val openDb = payload as DbInterface
            try {
                openDb()
                true
            } catch (e: Throwable) {
                // Failure is reported as false, and only the exception's class name is logged, not
                // its message.
                Log.e("UpIpDb", "database open failed: " + e.javaClass.simpleName)
                false
            }
        }
        4 -> {
            // The three refs are shared with the collector, which never completes
            val first = MutableRef()
            val second = MutableRef()
            val third = MutableRef()
            val keys = payload as SpKeys
            keys.keyStore.flow.collect(TripleRefCollector(first, second, third, keys, 2))
        }
        5 -> {
            val settings = payload as MjSettings
            settings.source.collect(SettingsCollector(7, settings))
            Unit
        }
        6 -> {
            // Refresh the published time once a minute, forever
            val clock = payload as PeriodicClock
            while (true) {
                delay(60000L)
                clock.currentTime.value = clock.timeSource.now()
            }
        }
        7 -> {
            val task = payload as PendingTask
            awaitTask(task, null)
            Unit
        }
        9 -> {
            val state = payload as ListScrollState
            val position = state.position
            // The change tracker is reset only when the target differs from the current index or
            // the offset is nonzero; scrolling to where the list already is keeps it.
            if (position.index.read() != index || position.offset.read() != 0) {
                state.changeTracker.reset()
            }
            position.request(index, 0)
            position.pendingKey = null
            state.layoutNotifier?.requestLayout()
            Unit
        }
        10 -> {
            val model = payload as ChannelListModel
            val channels = ChannelListModel.loadChannels(model)
            val first = channels.firstOrNull()
            // An empty list loads nothing and leaves the current key and selection unchanged.
            if (first != null) {
                val items = channels.map { PlayItem(it.sourceId, it.toChannel()) }
                // Playback starts at index 0, the same channel whose key is stored below.
                model.playback.load(items, 0, StartMode.DIRECT)
                model.currentKey.value = ChannelListModel.channelKey(first.sourceId, first.channelId)
                model.selectionNotifier.notifyChanged()
            }
            Unit
        }
        11 -> {
            // Wait for each signal, then invalidate the target on the next frame
            val view = payload as FrameDrivenView
            view.pending?.let { SignalChannel.await(it) }
            // Never returns; the frame wait only runs while a target is set, otherwise it goes
            // straight back to waiting for the next signal.
            while (true) {
                if (view.target != null) {
                    frameClockOf(coroutineContext).awaitFrame(FrameCallback(FrameTick.INSTANCE, 1))
                    view.target?.let { (it as RecomposeTargetImpl).invalidate() }
                }
                view.pending?.let { SignalChannel.await(it) }
            }
        }
        12 -> {
            (payload as QuasarCryptoManager).sync.execute()
            Unit
        }
        13 -> {
            val session = payload as BulkImportSession
            finishBulkChannelImport(session.database)
            Unit
        }
        14 -> {
            val loader: SuspendLoader = payload as ChannelLoader
            loader.load()
        }
        15 -> {
            // Wait about one frame, then pass the current time in nanoseconds
            delay(16L)
            @Suppress("UNCHECKED_CAST")
            val onFrame = payload as (Long) -> Any?
            onFrame(System.nanoTime())
        }
        16 -> {
            val schedule = payload as StatsRiverBatchSchedule
            StatsRiverBatchSchedule.flushPendingBatch(schedule)
            Unit
        }
        17 -> {
            val runner = payload as BlockRunner
            runner.block(runner)
            Unit
        }
        18 -> {
            val repo = payload as CellRepo
            val settingsFlow = FlowWrapper(repo.settings.store.changes(), 24)
            val sourceFlow = repo.source.updates()
            val combined = distinctValues(CombinedFlow(settingsFlow, sourceFlow, PairCombiner(3, null, 2), 0))
            combined.collect(RepoStateCollector(repo, 0))
            Unit
        }
        19 -> {
            val worker = payload as ScopedWorker
            runScoped(ScopedBlock(worker, null, 1))
            Unit
        }
        20 -> {
            val ref = MutableRef()
            val host = payload as RefStateHost
            host.prefsStore.flow.collect(RefCollector(ref, 16, host))
        }
        else -> {
            (payload as DeferredWork).execute()
            Unit
        }
    }
}
