package com.welrevio.core.database;

import java.util.List;

import unnamed.Continuation;
import unnamed.Unit;

/**
 * Suspend functions in continuation-passing form. The trailing Continuation receives the result,
 * and the returned Object is either the value or a suspension marker.
 */
public interface VodCacheDao {
    
    Object getVodInfo(String sourceId, String channelId, Continuation<? super VodInfoEntity> continuation);
    
    Object upsertVodInfo(VodInfoEntity vod, Continuation<? super Unit> continuation);
    
    Object getSeriesInfo(String sourceId, String seriesChannelId, Continuation<? super SeriesInfoEntity> continuation);
    
    Object upsertSeriesInfo(SeriesInfoEntity info, Continuation<? super Unit> continuation);
    
    /** Stores a series' info and its episode list. */
    Object replaceSeries(SeriesInfoEntity info, List<SeriesEpisodeEntity> episodes, Continuation<? super Unit> continuation);
    
    Object episodesForSeries(String sourceId, String seriesChannelId, Continuation<? super List<SeriesEpisodeEntity>> continuation);
    
    Object upsertEpisodes(List<SeriesEpisodeEntity> episodes, Continuation<? super Unit> continuation);
    
    /** Deletes the episode rows of one series. */
    Object deleteEpisodesForSeries(String sourceId, String seriesChannelId, Continuation<? super Unit> continuation);
    
    Object clearVodInfo(String sourceId, Continuation<? super Unit> continuation);
    
    Object clearSeriesInfo(String sourceId, Continuation<? super Unit> continuation);
    
    Object clearEpisodes(String sourceId, Continuation<? super Unit> continuation);
    
    /** Wipes all cached detail metadata for a source. */
    Object clearMetadataForSource(String sourceId, Continuation<? super Unit> continuation);
    
    /**
     * Unlike clearMetadataForSource, this also removes the source's episode rows.
     */
    Object clearForSource(String sourceId, Continuation<? super Unit> continuation);
    
    /** Static entry points to the interface's default implementations. */
    public static final class DefaultImpls {
        
        /** Wipes every VOD/Series cache row for the source. */
        @Deprecated
        public static Object clearForSource(VodCacheDao dao, String sourceId, Continuation<? super Unit> continuation) {
            // The default body suspends at three points, one DAO call each, so a failure partway
            // leaves earlier deletions in place.
            return VodCacheDaoDefaults.clearForSource(dao, sourceId, continuation);
        }
        
        /** Deletes only cached Movie/Series metadata. */
        @Deprecated
        public static Object clearMetadataForSource(VodCacheDao dao, String sourceId, Continuation<? super Unit> continuation) {
            // The default body makes two suspending DAO calls.
            return VodCacheDaoDefaults.clearMetadataForSource(dao, sourceId, continuation);
        }
        
        /** Stores a series' info and its episode list. */
        @Deprecated
        public static Object replaceSeries(VodCacheDao dao, SeriesInfoEntity info, List<SeriesEpisodeEntity> episodes,
                Continuation<? super Unit> continuation) {
            // The default body makes three suspending calls. Nothing shown wraps them in one
            // transaction.
            return VodCacheDaoDefaults.replaceSeries(dao, info, episodes, continuation);
        }
    }
}
