// Kinds 0 (Compose's snapshotFlow), 1 (a channel's receive), 2 (WorkManager's CoroutineWorker run), 7 (a
// task's await), 9 (LazyListState's scrollToItem), 11 (Compose's frame-driven invalidation), 15 (a 16 ms frame
// tick), 17, 19 and the default (library block runners) of DbTaskCoroutine, cut out as they stood: internals
// that no served package exposes. Not in the build (README, "Left out of the build").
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
        15 -> {
            // Wait about one frame, then pass the current time in nanoseconds
            delay(16L)
            @Suppress("UNCHECKED_CAST")
            val onFrame = payload as (Long) -> Any?
            onFrame(System.nanoTime())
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
        else -> {
            (payload as DeferredWork).execute()
            Unit
        }
    }
}
