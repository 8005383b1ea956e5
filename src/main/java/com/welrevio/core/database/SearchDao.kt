package com.welrevio.core.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SearchDao {

    /**
     * Case-insensitive substring match; names starting with prefix sort first, then by name. % and
     * _ act as wildcards.
     */
    @Query(
        "SELECT * FROM channels " +
        "WHERE sourceId = :sourceId " +
        "AND LOWER(name) LIKE '%' || LOWER(:query) || '%' " +
        "ORDER BY CASE WHEN LOWER(name) LIKE LOWER(:prefix) || '%' THEN 0 ELSE 1 END, name LIMIT :limit",
    )
    suspend fun search(
        query: String,
        sourceId: String,
        prefix: String,
        limit: Int = 50,
    ): List<ChannelEntity>
}
