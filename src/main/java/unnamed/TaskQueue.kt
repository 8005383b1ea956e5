/*
 * Holds render jobs in a JobVector that starts with 16 slots; runTasks passes the first size
 * entries, in order, to Checks.runJob with the same bounds.
 */
package unnamed

class TaskQueue {
    val tasks: JobVector<RenderSpecJob> = JobVector(arrayOfNulls<RenderSpecJob>(16))

    suspend fun runTasks(
        bounds: RectBounds
    ) {
        val size = tasks.size

        if (size <= 0) { return }

        val array = tasks.array

        for (idx in 0 until size) {
            val currentItem = array[idx]
            Checks.runJob(currentItem, bounds)
        }
    }
}
