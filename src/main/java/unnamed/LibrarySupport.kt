// What the live/library list's view model (ChannelListViewModel) reaches that the tree did not hold:
// written from its calls.
package unnamed

import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The list's content type (live, films, series): the channel rows' content type. */
typealias LiveState = ContentType

/** The parental gate of the lists: while unlocked, channels are listed without the profile's locked groups. */
class ParentalControl {
    val unlocked = MutableStateFlow(false)
}

/** Held by the list's view model for its screen (guide lines of the channel rows). */
class EpgRepository

/** Held by the list's view model for its screen. */
class ChannelPreferences

/** The active profile's id (null when none is chosen). */
fun ProfileRepository2.observeActiveProfileId(): Flow<String?> = profileFlow()

/**
 * The group titles locked for a profile. A lock holds a group title across every content type, so the
 * content type does not narrow it.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileRepository2.observeLockedGroups(profileId: String, contentType: String): Flow<Set<String>> =
    profileDao.observeLockedGroups(profileId).map { it.toSet() }

/** A profile's favourites of every content type: live first, then films, then series, each in its order. */
fun FavoriteRepository.observeFavorites(profileId: String): Flow<List<ChannelEntity>> =
    combine(ContentType.entries.map { dao.observeFavorites(profileId, it.name) }) { lists -> lists.flatMap { it } }

/** The channels of one group (none without a group), outside hidden groups, by name. */
fun ChannelDao.observeGroupChannels(group: String?): Flow<List<ChannelEntity>> =
    if (group == null) flowOf(emptyList()) else flow { emit(snapshotForProfileByName(null, "", null, group)) }
