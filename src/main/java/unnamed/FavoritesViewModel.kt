package unnamed

import androidx.lifecycle.viewModelScope
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.toChannel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// The favourites screen's view model (Hilt's v21), written from its callers: HomeContentLambda's
// case 1 lays out the live, movies and series sections from three lists, with this model behind each
// section's up, down and remove actions (EpgActionRenderer kinds 19-21), and EpgFetchCoroutine moves
// a favourite through [favoritesRepository].

/** The content type of a favourites section: favourites are kept and ordered per content type. */
typealias FavoriteCategory = ContentType

@OptIn(ExperimentalCoroutinesApi::class)
open class FavoritesViewModel(
    val favoritesRepository: FavoriteRepository,
    profileRepository: ProfileRepository2,
    private val queue: PlaybackQueue,
) : BaseViewModel() {
    /** The active profile's id ("" while none is chosen), shared eagerly so actions read it current. */
    val activeProfileId: StateFlow<String> =
        profileRepository.observeActiveProfileId()
            .map { it.orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** One section's favourites of the active profile, in the order the DAO keeps (by position). */
    private fun section(category: FavoriteCategory): StateFlow<List<ChannelEntity>> =
        activeProfileId
            .flatMapLatest { profileId -> favoritesRepository.dao.observeFavorites(profileId, category.name) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    val live: StateFlow<List<ChannelEntity>> = section(ContentType.LIVE)
    val movies: StateFlow<List<ChannelEntity>> = section(ContentType.MOVIE)
    val series: StateFlow<List<ChannelEntity>> = section(ContentType.SERIES)

    /**
     * Moves the favourite at [index] of its section by [delta] places (-1 up, +1 down); the
     * repository clamps it to the section's ends.
     */
    fun move(channel: ChannelEntity, index: Int, delta: Int): Job =
        viewModelScope.launch {
            EpgFetchCoroutine(this@FavoritesViewModel, activeProfileId.value, ContentType.valueOf(channel.contentType), channel, index, delta).run()
        }

    fun moveUp(channel: ChannelEntity, index: Int): Job = move(channel, index, -1)

    fun moveDown(channel: ChannelEntity, index: Int): Job = move(channel, index, 1)

    /** Removes the favourite from the active profile (the repository records the sync tombstone). */
    fun remove(channel: ChannelEntity): Job =
        viewModelScope.launch {
            favoritesRepository.removeFavorite(activeProfileId.value, channel.sourceId, channel.channelId)
        }

    /** Plays the favourite at [index] of its [section], so that the player steps through the section. */
    fun play(section: List<ChannelEntity>, index: Int) =
        queue.play(section.map { PlaybackRequest(it.sourceId, it.toChannel()) }, index, PlaybackMode.DIRECT)
}
