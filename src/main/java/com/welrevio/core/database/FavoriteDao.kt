package com.welrevio.core.database

import kotlinx.coroutines.flow.Flow

interface FavoriteDao {

    suspend fun upsert(entity: FavoriteEntity)

    suspend fun remove(profileId: String, sourceId: String, channelId: String)

    fun observeFavorites(profileId: String, contentType: String): Flow<List<ChannelEntity>>

    suspend fun positions(profileId: String, contentType: String): List<Int>

    /**
     * The implementation emits a row count, so any value above zero means the channel is a
     * favourite.
     */
    fun observeIsFavorite(profileId: String, sourceId: String, channelId: String): Flow<Int>

    /**
     * Changes only this one row's position; other favourites keep their numbers.
     */
    suspend fun updatePosition(profileId: String, sourceId: String, channelId: String, position: Int)

    suspend fun orderedRefs(profileId: String, contentType: String): List<FavoriteRef>
}
