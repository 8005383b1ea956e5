package unnamed

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.FavoriteDao
import com.welrevio.core.database.FavoriteEntity
import com.welrevio.core.database.SyncDao
import com.welrevio.core.database.SyncTombstoneEntity

/**
 * Toggles, removes and reorders a user's favorite channels, recording sync tombstones
 * when a [SyncDao] is present.
 */
class FavoriteRepository(
    val dao: FavoriteDao,
    val syncDao: SyncDao?
) {
    val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Removes `channel` from the `(userId, contentType)` favorites group if it is there,
     * otherwise appends it to the end of that group.
     */
    suspend fun setFavorite(userId: String, channel: ChannelEntity) {
        val contentType = channel.contentType
        val existing = dao.orderedRefs(userId, contentType)

        val pk = userId + "\u241F" + channel.streamUrl

        if (existing.isNotEmpty()) {
            val matchingFav =
                existing.firstOrNull { favrt -> channel.sourceId == favrt.sourceId && channel.channelId == favrt.channelId }

            if (matchingFav != null) {
                val sourceId = channel.sourceId
                val channelId = channel.channelId
                dao.remove(userId, sourceId, channelId);

                syncDao?.putTombstone(SyncTombstoneEntity("favorites", pk, clock()))

                return
            }
        }

        val maxPos = if (existing.isEmpty()) -1 else existing.maxOf { it.position }

        val newFavorite = FavoriteEntity(
            userId, channel.sourceId,
            channel.channelId, contentType,
            maxPos + 1,
            clock()
        )

        dao.upsert(newFavorite)

        syncDao?.removeTombstone("favorites", pk)
    }

    /** Remove a favorite, recording a tombstone when the channel's stream URL is known. */
    suspend fun removeFavorite(
        userId: String,
        sourceId: String,
        channelId: String,
    ) {
        val streamUrl = syncDao?.channelStreamUrl(sourceId, channelId)
        dao.remove(userId, sourceId, channelId)

        if (streamUrl != null && syncDao != null) {
            syncDao.putTombstone(
                SyncTombstoneEntity(
                    "favorites",
                    userId + "\u241F" + streamUrl,
                    clock(),
                )
            )
        }
    }

    /**
     * Reorder the favorites for `(userId, contentType)` so the favorite
     * `(sourceId, channelId)` ends up at `newIndex` (0-based). Out-of-range
     * values are clamped. Every favorite of the group then gets its index in
     * the resulting list as its position.
     */
    suspend fun reorderFavorites(
        userId: String,
        contentType: ContentType,
        sourceId: String,
        channelId: String,
        newIndex: Int,
    ) {
        val current = dao.orderedRefs(userId, contentType.name).map {
            it.sourceId + "\u241F" + it.channelId
        }

        val pk = sourceId + "\u241F" + channelId

        val without = current.filterNot { it == pk }
        val clamped = newIndex.coerceIn(0, without.size)
        val reordered = if (pk in current) {
            without.toMutableList().apply { add(clamped, pk) }
        } else {
            current
        }

        reordered
            .mapIndexed { idx, key -> key to idx }
            .forEach { (key, pos) ->
                val split = key.split(
                    *charArrayOf('\u241F')
                )
                dao.updatePosition(userId, split[0], split[1], pos)
            }
    }
}
