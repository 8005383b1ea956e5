/*
 * Moves a favorite channel within a favorites group and category, passing offset plus duration to
 * reorderFavorites as the last argument.
 */
package unnamed

import com.welrevio.core.database.ChannelEntity

class EpgFetchCoroutine(
    val owner: FavoritesViewModel,
    val groupId: String,
    val category: FavoriteCategory,
    val channel: ChannelEntity,
    val offset: Int,
    val duration: Int,
) {
    suspend fun run() {
        val sourceId = channel.sourceId
        val channelId = channel.channelId
        owner.favoritesRepository.reorderFavorites(
            groupId,
            category,
            sourceId,
            channelId,
            offset + duration,
        )
    }
}
