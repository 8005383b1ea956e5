/*
 * Declares the facet reads and writes, most of them scoped by a sourceId string: content facet
 * rows, facet terms, genre, year and term lookups, whole-table counts and backfill reads. Methods
 * with a completion argument return through it, while the count and paging lookups return i51 or
 * hp2 values directly. The combined clearForSource and replaceTermsOfKind also have static forms
 * in DefaultImpls that forward to CacheMutationsKt.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.ea4;
import unnamed.hp2;
import unnamed.i51;
import unnamed.md0;

public interface FacetDao {

    Object upsertContent(ContentFacetEntity entity, md0<? super ea4> $completion);

    Object insertContentIfAbsent(List<ContentFacetEntity> entities, md0<? super ea4> $completion);

    /**
     * fromYear and toYear are boxed Integer values, so either bound can be passed as null; limit
     * and offset select one page of results.
     */
    Object resultsByGenres(String sourceId, List<String> genres,
            Integer fromYear, Integer toYear, int limit, int offset,
            md0<? super List<ChannelEntity>> $completion);

    Object resultsByYearRange(String sourceId, Integer fromYear,
            Integer toYear, int limit, int offset,
            md0<? super List<ChannelEntity>> $completion);

    Object insertTerms(List<ContentFacetTermEntity> terms, md0<? super ea4> $completion);

    Object clearContentForSource(String sourceId, md0<? super ea4> $completion);

    Object clearTermsForSource(String sourceId, md0<? super ea4> $completion);

    /**
     * countByTerm and pagingByTerm take the same sourceId, kind and value triple, with a page size
     * added for paging; countByYear and pagingByYear pair up the same way by year.
     */
    i51 countByTerm(String sourceId, String kind, String value);

    hp2 pagingByTerm(String sourceId, String kind, String value, int limit);

    i51 countByYear(String sourceId, int year);

    hp2 pagingByYear(String sourceId, int year, int limit);

    Object countAllContent(md0<? super Integer> $completion);

    Object countAllTerms(md0<? super Integer> $completion);

    Object contentForBackfill(String sourceId, md0<? super List<BackfillRow>> $completion);

    Object deleteTermsOfKind(String sourceId, String contentType, String kind, md0<? super ea4> $completion);

    /**
     * clearForSource sits beside the separate clearContentForSource and clearTermsForSource, and
     * replaceTermsOfKind beside deleteTermsOfKind and insertTerms.
     */
    Object clearForSource(String sourceId, md0<? super ea4> $completion);

    Object replaceTermsOfKind(String sourceId, String contentType, String kind,
            List<ContentFacetTermEntity> terms, md0<? super ea4> $completion);

    /**
     * Static forms of the two methods that take the DAO as their first argument and pass every
     * other parameter unchanged to CacheMutationsKt, the same functions the FacetDao continuation
     * classes re-enter.
     */
    public static final class DefaultImpls {
        @Deprecated
        public static Object clearForSource(FacetDao facetDao, String sourceId, md0<? super ea4> continuation) {
            return CacheMutationsKt.clearFacetsForSource(facetDao, sourceId, continuation);
        }

        @Deprecated
        public static Object replaceTermsOfKind(FacetDao facetDao, String sourceId, String contentType,
                String kind, List<ContentFacetTermEntity> terms, md0<? super ea4> continuation) {
            return CacheMutationsKt.replaceTermsOfKind(facetDao, sourceId, contentType, kind, terms,
                    continuation);
        }
    }
}
