package unnamed

import com.welrevio.core.database.FacetDao
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Body run for each latest value of a facet screen's flows: mode 0 emits the pages of the
 *  selected facet, any other mode emits the facet's count for the given key. */
class FacetCountCoroutine(
    private val query: FacetQuery,
    private val mode: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 requires an op2 whose k is a String and l a PageFilter. Any other value
                // throws ClassCastException.
                val selection = value as op2
                val key = selection.k as String
                val filter = selection.l as PageFilter
                // A new page source is built for every selection, so paging restarts from the
                // first page.
                val pages = PageStream(PageSourceFactory({ query.createPageSource(key, filter) }, null), PageConfig())
                collector.emitAll(pages.flow)
            }
            else -> {
                val facetDao: FacetDao = query.facetDao
                val facetType = query.facetType
                val key = value as String
                val year = query.year
                // Year facets are counted by their number, all others by term.
                val counts = if (facetType == "YEAR" && year != null) {
                    facetDao.countByYear(key, year)
                } else {
                    facetDao.countByTerm(facetType, query.term, key)
                }
                collector.emitAll(counts)
            }
        }
    }
}
