/*
 * Declares the favorites contract: a favorite is addressed by profileId, sourceId and channelId,
 * listed per profileId and contentType, and carries an integer position that can be read, updated
 * and ordered by.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.ea4;
import unnamed.i51;
import unnamed.md0;

public interface FavoriteDao {

    Object upsert(FavoriteEntity entity, md0<? super ea4> $completion);

    Object remove(String profileId, String sourceId, String channelId, md0<? super ea4> $completion);

    i51 observeFavorites(String profileId, String contentType);

    /**
     * Returns only the position numbers, without the channel keys they belong to.
     */
    Object positions(String profileId, String contentType, md0<? super List<Integer>> $completion);

    i51 observeIsFavorite(String profileId, String sourceId, String channelId);

    Object updatePosition(String profileId, String sourceId, String channelId, int position, md0<? super ea4> $completion);

    Object orderedRefs(String profileId, String contentType, md0<? super List<FavoriteRef>> $completion);
}
