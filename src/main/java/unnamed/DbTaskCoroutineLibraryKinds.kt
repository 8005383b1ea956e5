// Kinds 0 (Compose's snapshotFlow), 1 (a channel's receive), 2 (WorkManager's CoroutineWorker run),
// 9 (LazyListState's scrollToItem), 11 (Compose's frame-driven invalidation), 15 (a 16 ms frame tick),
// 7 (a task's await), 17, 19 and the default (library block runners) of DbTaskCoroutine, cut out as they stood: internals
// that no served package exposes. Kinds 4, 5, 12, 16 and 20 with them: bodies over types that stand
// nowhere else in the tree, which nothing starts; and 10 (a list's first load and play), whose model
// (a static loader, a queue's load, a current key, a selection notifier) is no class of the tree. Not in the build (README, "Left out of the build").
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

class DbTaskCoroutineLibraryKinds {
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
