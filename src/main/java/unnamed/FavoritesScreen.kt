// The favourites screen (route favorites), written plain from FavoritesViewModel (v21) and the pieces the tree
// holds: the current profile's favourites in their three spaces (HomeContentLambda case 1's sections through
// FavoriteSections.addSection, with the fav_space_* titles), each moved up or down, removed or played
// (EpgActionRenderer kinds 19-21); none yet says so (kind 18).
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welrevio.core.database.ChannelEntity
import com.welrevio.full.R

/** The test tags of the favourites screen. */
object FavoritesTags {
    const val NAME = "favorite-name"

    /** The tag of a favourite's row (its name and its order and remove actions). */
    fun row(name: String) = "favorite-row:$name"
}

@Composable
fun FavoritesScreen(navigator: Navigator) {
    val vm: v21 = viewModel<v21>(factory = screenFactory())
    val live = vm.live.collectAsState()
    val movies = vm.movies.collectAsState()
    val series = vm.series.collectAsState()
    // A favourite chosen plays in its space, then the player opens.
    val onOpen = remember(vm, navigator) {
        object : qa1 {
            override fun d(first: Any?, second: Any?): Any? {
                val channel = first as ChannelEntity
                val section = when (channel.contentType) {
                    ContentType.MOVIE.name -> vm.movies.value
                    ContentType.SERIES.name -> vm.series.value
                    else -> vm.live.value
                }
                vm.play(section, second as Int)
                return NavigationAction(navigator, 14).run()
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.fav_title), style = MaterialTheme.typography.titleLarge)
        if (live.value.isEmpty() && movies.value.isEmpty() && series.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EpgActionRenderer(18).c(vv1(this), d90.of(currentComposer), 0)
            }
        } else {
            // HomeContentLambda case 1: the three spaces' sections, read from their states.
            val sections = remember(vm, onOpen) { HomeContentLambda(vm, onOpen, rc2(live), rc2(movies), rc2(series)) }
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(2.dp)) { sections.invoke(bx1(this)) }
        }
    }
}

/** The favourites screen's sections (HomeContentLambda case 1). */
object FavoriteSections {
    /**
     * A space's favourites under its [label], in their order, left out when there are none; a favourite chosen goes
     * to [onOpen] with its index, its actions move it up or down or remove it. [scope] is the list's LazyListScope in
     * the d90 dialect's wrapper (bx1), as HomeContentLambda hands it on.
     */
    @JvmStatic
    fun addSection(scope: Any, label: Int, favorites: List<*>, viewModel: v21, onOpen: qa1) {
        if (favorites.isEmpty()) return
        val list = Wrapped.unwrap(scope) as LazyListScope
        list.item(key = "header-$label") {
            Text(stringResource(label), Modifier.padding(top = 8.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)
        }
        list.items(favorites.size, key = { "$label-" + (favorites[it] as ChannelEntity).let { c -> ChannelListViewModel.joinKey(c.sourceId, c.channelId) } }) { index ->
            FavoriteRow(favorites[index] as ChannelEntity, index, viewModel, onOpen)
        }
    }
}

@Composable
private fun FavoriteRow(channel: ChannelEntity, index: Int, viewModel: v21, onOpen: qa1) {
    var focused by remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().height(40.dp).semantics { testTag = FavoritesTags.row(channel.name) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            channel.name,
            Modifier.weight(1f).background(if (focused) colors.primaryContainer else Color.Transparent, RoundedCornerShape(6.dp))
                .onFocusChanged { focused = it.isFocused }
                .clickable { onOpen.d(channel, index) }
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .semantics { testTag = FavoritesTags.NAME },
            color = if (focused) colors.onPrimaryContainer else colors.onBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        TextButton(onClick = { viewModel.moveUp(channel, index) }) { EpgActionRenderer(19).c(ae3(this), d90.of(currentComposer), 0) }
        TextButton(onClick = { viewModel.moveDown(channel, index) }) { EpgActionRenderer(20).c(ae3(this), d90.of(currentComposer), 0) }
        TextButton(onClick = { viewModel.remove(channel) }) { EpgActionRenderer(21).c(ae3(this), d90.of(currentComposer), 0) }
    }
}
