/*
 * Declares the watch-statistics data operations in continuation-passing form. upsert, get,
 * topWatched, recentWatched and addWatch each take a Continuation and return Object, while the two
 * observe methods return a Flow instead. DefaultImpls gives addWatch a shared body that forwards
 * the dao and every argument unchanged to CacheMutationsKt.addWatchTime.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.Continuation;
import unnamed.Flow;
import unnamed.Unit;

public interface WatchStatDao {
    Object upsert(WatchStatEntity watchStat, Continuation<? super Unit> continuation);

    Object get(String sourceId, String channelId, String profileId, Continuation<? super WatchStatEntity> continuation);

    Object topWatched(String sourceId, int limit, Continuation<? super List<ChannelEntity>> continuation);

    /**
     * There is no Continuation parameter, so this call returns its Flow directly rather than
     * suspending.
     */
    Flow observeTopWatched(String sourceId, int limit);

    Object recentWatched(String sourceId, int limit, Continuation<? super List<ChannelEntity>> continuation);

    Flow observeMostRecent(String sourceId);

    Object addWatch(String sourceId, String channelId, String profileId, long startTimeMs, long durationMs, Continuation<? super Unit> continuation);

    final class DefaultImpls {
        @Deprecated
        public static Object addWatch(WatchStatDao dao, String sourceId, String channelId, String profileId, long startTimeMs,
                long durationMs, Continuation<? super Unit> continuation) {
            return CacheMutationsKt.addWatchTime(dao, sourceId, channelId, profileId, startTimeMs, durationMs, continuation);
        }
    }
}
