package unnamed

import com.welrevio.core.database.toProgramme

/**
 * Loads the programmes of the requested channels for a window that starts two hours before
 * [WindowRequest.now] and ends four hours after it. The window is widened on both sides by the
 * largest channel offset. Each programme is shifted by its channel's offset in minutes, and the
 * result is grouped by channel.
 */
class EpgWindowGrouper(private val source: ChannelGuideViewModel) {
    suspend fun group(request: WindowRequest): Map<String, List<Programme>> {
        val now = request.now
        val ids = request.channelIds
        val epochShifts = request.offsets
        
        // No channels means no query at all.
        if (ids.isEmpty()) return emptyMap()
        
        val start = now - 2 * 60 * 60_000L
        // Offsets are in minutes. With now = 0 and a largest offset of 30, the window runs from
        // -9,000,000 ms to 16,200,000 ms.
        val maxShiftAbs = epochShifts.values.map { Math.abs(it) }.maxOrNull() ?: 0
        val end = now + 4 * 60 * 60_000L + maxShiftAbs * 60_000L
        val startMs = start - maxShiftAbs * 60_000L
        val endMs = end

        // Queried in chunks of 900 channel ids.
        val result = ids.chunked(900).flatMap { chunk ->
            source.epgDao.programmesInWindow(chunk, startMs, endMs)
        }
        
        return result.map { it.toProgramme() }.map { p ->
            val shift = epochShifts[p.channelId] ?: 0
            if (shift != 0) {
                val shiftMs = shift * 60_000L
                Programme(
                    channelId = p.channelId,
                    start = p.start + shiftMs,
                    stop = p.stop + shiftMs,
                    title = p.title,
                    description = p.description,
                    category = p.category
                )
            } else p
        }.groupBy { it.channelId }
    }
}
