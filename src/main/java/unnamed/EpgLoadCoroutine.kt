/*
 * Loads channel guide entries off the caller's context for ChannelGuideViewModel and maps a
 * SourceStatus to a follow-up status.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class EpgLoadCoroutine(
    private val repo: ChannelGuideViewModel,
) {
    suspend fun loadEntries(
        parts: Pair<String?, String?>,
    ): List<ChannelWithEpg> {
        // The flag is set before the context switch and cleared in finally, so it also drops when
        // buildChannelsWithEpg throws or the coroutine is cancelled.
        repo._loading.value = true
        try {
            return withContext(repo.ioContext) {
                repo.buildChannelsWithEpg(parts.first, parts.second)
            }
        } finally {
            repo._loading.value = false
        }
    }

    suspend fun countProgrammes(status: SourceStatus): SourceStatus? {
        // Ordinal 0 gives null. Ordinal 3 gives SKIPPED only when epgDao counts zero programmes,
        // and null otherwise. Every other status is returned unchanged.
        when (status.ordinal) {
            0 -> return null
            3 -> {
                val epgDao =
                    repo.epgDao
                val epgCount =
                    epgDao.countProgrammes()
                if (epgCount == 0) {
                    return SourceStatus.SKIPPED
                }
                return null
            }
            else -> return status
        }
    }
}
