/*
 * Runs one of two suspend actions, picked by the constructor used. One reads the first stored
 * preferences value and applies the SortKey whose name equals its bufferProfile, doing nothing
 * when none matches. The other stores an updated session record through the repository, then drops
 * its enumClass key from the registry.
 */
package unnamed

import kotlinx.coroutines.flow.first

class EnumSyncLambda private constructor(private val kind: Int) {

    private var viewModel: PlaybackViewModel? = null
    private var enumClass: String? = null
    private var registry: Dependencies? = null
    private var hash: String? = null
    private var id: InputToken? = null
    private var session: SessionRecord? = null
    private var index: Int = 0

    constructor(viewModel: PlaybackViewModel) : this(0) {
        this.viewModel = viewModel
    }

    constructor(session: SessionRecord?, enumClass: String, hash: String, id: InputToken, registry: Dependencies, index: Int) : this(1) {
        this.session = session
        this.enumClass = enumClass
        this.hash = hash
        this.id = id
        this.registry = registry
        this.index = index
    }

    suspend fun invoke() {
        // kind is 0 only through the view-model constructor; the other constructor sets 1 and
        // leaves viewModel null.
        if (kind == 0) {
            val viewModel: PlaybackViewModel = this.viewModel!!
            // Applique l'entrée de SortKey dont le nom correspond à la valeur enregistrée.
            SortKey.entries
                .firstOrNull { it.name == viewModel.prefKeys.store.data().first().bufferProfile }
                ?.let { viewModel.setBufferProfile(it) }
            return
        }
        val registry: Dependencies = this.registry!!
        // Met à jour la session (créée si absente) puis retire l'entrée du registre.
        val current = this.session
        val current0: SessionRecord = current ?: SessionRecord(
                enumClass!!,
                hash!!,
                id!!.toRef(),
                createdAt = registry.timeProvider(),
        )
        // Keeps the base record's id, status, expiry, createdAt and uuid, but takes hash, ref and
        // index from this instance.
        val updated = SessionRecord(
                current0.id,
                hash!!,
                id!!.toRef(),
                current0.status,
                current0.expiry,
                current0.createdAt,
                index,
                current0.uuid
        )
        registry.repository.replaceSource(updated, id!!)
        // Runs only after replaceSource returns; if that call throws, the key stays in the
        // registry.
        registry.registry.remove(enumClass!!)
    }
}
