package com.welrevio.core.database

import androidx.room.Dao

@Dao
interface SearchDao {

    /**
     * Full-text match of query against channels_fts (FTS operators such as a trailing * take
     * effect), for one content type, leaving out the profile's locked groups; sorted by name.
     */
    suspend fun search(
        query: String,
        contentType: String,
        profileId: String,
        limit: Int = 50,
    ): List<ChannelEntity>
}
