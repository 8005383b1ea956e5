/*
 * Declares playback progress storage addressed by profileId, sourceId and channelId, with one-shot
 * get, upsert and clear, and i51-returning observers for channel lists, resumable items, series
 * and all progress of a profile.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.ea4;
import unnamed.i51;
import unnamed.md0;

public interface ProgressDao {

    Object upsert(PlaybackProgressEntity entity, md0<? super ea4> $completion);

    Object get(String profileId, String sourceId, String channelId, md0<? super PlaybackProgressEntity> $completion);

    Object clear(String profileId, String sourceId, String channelId, md0<? super ea4> $completion);

    /**
     * Takes a list of channelIds within one source; getForChannels is its one-shot form.
     */
    i51 observeForChannels(String profileId, String sourceId, List<String> channelIds);

    i51 observeResumable(String profileId, int limit);

    Object getForChannels(String profileId, String sourceId, List<String> channelIds, md0<? super List<PlaybackProgressEntity>> $completion);

    i51 observeSeriesProgress(String profileId);

    i51 observeAllProgress(String profileId);
}
