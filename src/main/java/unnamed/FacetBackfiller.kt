package unnamed

import com.welrevio.core.database.ContentFacetEntity
import com.welrevio.core.database.ContentFacetTermEntity
import com.welrevio.core.database.FacetDao
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

class FacetBackfiller(
    val facetDao: FacetDao,
    val sourceProvider: DataStoreProvider?
) {
    /** Supplies the modification timestamp written to content rows. */
    val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Populates the facet index from already-cached content.
     *
     * - With a [DataStoreProvider]: runs once per backfill version (stored
     *   under [VERSION_KEY]). It clears and rebuilds all facet rows for every
     *   given source. A failed run leaves the version unset so it runs again
     *   next time.
     * - With `null`: only backfills an empty index.
     */
    suspend fun backfillSources(sources: List<String>) {
        val provider = sourceProvider
        if (provider == null) {
            // Without a provider there is no record of a finished run, so any existing term counts
            // as done and a non-empty index is never rebuilt here.
            if (facetDao.countAllTerms() != 0) return
            sources.forEach { backfillSource(it) }
            return
        }

        val appVersion = provider.data.first()
        // A missing version reads as 0, so a fresh install always runs the rebuild.
        val done = appVersion[VERSION_KEY] ?: 0
        if (done >= REBUILD_VERSION) return

        for (source in sources) {
            // Clearing before refilling keeps a rebuilt source from holding rows its cached
            // content no longer yields.
            facetDao.clearForSource(source)
            backfillSource(source)
        }
        // Written only after every source is done; an exception above skips it, so the whole
        // rebuild repeats on the next call.
        provider.edit { it[VERSION_KEY] = REBUILD_VERSION }
    }

    suspend fun backfillSource(source: String) {
        val rows = facetDao.contentForBackfill(source)

        val content = mutableListOf<ContentFacetEntity>()
        for (r in rows) {
            // Rows whose name maps to no category get no content row, but their genre terms are
            // still written below.
            val category = ChannelNameMapper.map(r.name).year
            if (category != null) {
                content += ContentFacetEntity(
                    source,
                    r.channelId,
                    category,
                    null,
                    clock()
                )
            }
        }
        // Batches of 500 bound each insert; 1,200 rows give three calls of 500, 500 and 200.
        content.chunked(500).forEach { facetDao.insertContentIfAbsent(it) }

        val terms = mutableListOf<ContentFacetTermEntity>()
        for (r in rows) {
            GenreMapper.map(r.groupTitle).forEach { g ->
                terms += ContentFacetTermEntity(source, r.channelId, "GENRE", g)
            }
        }
        terms.chunked(500).forEach { facetDao.insertTerms(it) }
    }

    /** Persist facet rows for one item as it is saved by the sync. */
    suspend fun upsertContentWithTerms(
        source: String,
        channelId: String,
        genres: List<String>,
        year: Int?,
        rating: Double?,
        cast: List<String>
    ) {
        facetDao.upsertContent(
            ContentFacetEntity(source, channelId, year, rating, clock())
        )
        val genreTerms = genres.flatMap { GenreMapper.map(it) }.distinct()
            .map { ContentFacetTermEntity(source, channelId, "GENRE", it) }
        // Genre terms are only ever added here, while cast terms below replace the stored set, so
        // an empty cast list clears it.
        if (genreTerms.isNotEmpty()) facetDao.insertTerms(genreTerms)

        val castTerms = cast.map { it.trim() }.filter { !it.isBlank() }.distinct()
            .map { ContentFacetTermEntity(source, channelId, "CAST", it) }
        facetDao.replaceTermsOfKind(source, channelId, "CAST", castTerms)
    }

    companion object {
        @JvmField
        val VERSION_KEY = intPreferencesKey("facet_backfill_version")
        private const val REBUILD_VERSION = 2
    }
}
