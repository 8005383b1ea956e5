// The lambda classes the home screen (HomeComposables, d90 dialect) constructs, under the minified names its code
// uses, with the kinds it uses; HomeLambdas holds the bodies of home's kinds of the classes other screens share.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.view.SurfaceView
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.welrevio.full.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit

/** A composable body run with the real composer behind a d90 (as the content lambdas do). */
@Suppress("UNCHECKED_CAST")
internal fun <T> d90.call(body: @Composable () -> T): T =
    (body as Function2<androidx.compose.runtime.Composer, Int, T>).invoke(c, 0).also { sync() }

/** Runs [body] unless the composer may skip it (changed says nothing changed). */
private fun content(composer: Any?, changed: Any?, body: @Composable () -> Unit): Any? {
    val c = composer as d90
    if ((changed as Int) and 17 != 16 || !c.z()) c.call(body) else c.M()
    return ea4.a
}

/** The screen's own composables as d90 calls, from Kotlin. */
@Composable private fun here(): d90 = d90.of(currentComposer)

@Composable
private fun Title(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)

/** hg1: the face of a channel card (kind 0: logo, name and the programme now) and of a most-watched row (kind 1). */
class hg1(private val channel: HomeChannel, private val kind: Int) : ra1 {
    override fun c(receiver: Any?, composer: Any?, changed: Any?): Any? = content(composer, changed) {
        val big = kind == 0
        Row(
            (if (big) Modifier.fillMaxSize() else Modifier.fillMaxWidth()).padding(if (big) 12.dp else 8.dp),
            horizontalArrangement = Arrangement.spacedBy(if (big) 12.dp else 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HomeComposables.LogoImage(channel.d, if (big) 48f else 36f, here(), 0)
            Column(Modifier.weight(1f)) {
                Title(channel.c)
                HomeComposables.ProgrammeInfoColumn(channel.e, x92(Modifier.fillMaxWidth()), here(), 0)
            }
        }
    }
}

/**
 * d31 kind 1: the featured card's face: the preview playing in it when the player is handed in (the screen hands it
 * in only while the preview plays this channel), else the channel's logo; over it the LIVE badge, the name and the
 * programme now.
 */
class d31 private constructor(private val kind: Int, private val a: Any?, private val b: Any?) : ra1 {
    constructor(player: PlaybackViewModel?, kind: Int, channel: HomeChannel) : this(kind, player, channel)

    /** Kind 3: a settings entry's face (SettingsList.SettingsItem). */
    constructor(title: String, kind: Int, subtitle: String) : this(kind, title, subtitle)

    private val player = a as? PlaybackViewModel
    private val channel get() = b as HomeChannel

    override fun c(receiver: Any?, composer: Any?, changed: Any?): Any? = if (kind == 3) settingsItemFace(a as String, b as String, composer) else content(composer, changed) {
        Box(Modifier.fillMaxSize()) {
            if (player != null) {
                PreviewSurface(player)
            } else {
                Box(Modifier.fillMaxSize().padding(bottom = 56.dp), contentAlignment = Alignment.Center) {
                    HomeComposables.LogoImage(channel.d, 72f, here(), 0)
                }
            }
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    HomeComposables.LiveBadge(0, here())
                    Title(channel.c)
                }
                HomeComposables.ProgrammeInfoColumn(channel.e, x92(Modifier.fillMaxWidth()), here(), 0)
            }
        }
    }
}

/** The engine's video in the card: its player renders into a surface of the card's size. */
@Composable
private fun PreviewSurface(engine: PlaybackViewModel) {
    val player by engine.player.collectAsState()
    AndroidView(
        factory = { context -> SurfaceView(context) },
        modifier = Modifier.fillMaxSize(),
        update = { view -> (player as ExoPlayer).setVideoSurfaceView(view) },
        onRelease = { view -> (player as ExoPlayer).clearVideoSurfaceView(view) },
    )
}

/** sz kind 2: a film, series or resume card's face: logo, title and, when it has one, how far it was watched. */
class sz(@Suppress("UNUSED_PARAMETER") kind: Int, private val item: HomeMediaItem) : ra1 {
    override fun c(receiver: Any?, composer: Any?, changed: Any?): Any? = content(composer, changed) {
        Row(Modifier.fillMaxSize().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            HomeComposables.LogoImage(item.logoUrl, 56f, here(), 0)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(item.title, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                item.progress?.let { HomeComposables.ProgrammeProgressBar(it, x92(Modifier.fillMaxWidth()), here(), 0) }
            }
        }
    }
}

/** l3: the header buttons' labels: kind 5 the sync button (syncing while a refresh runs), kind 6 the preview switch. */
class l3(private val kind: Int, private val on: Boolean) : ra1 {
    override fun c(receiver: Any?, composer: Any?, changed: Any?): Any? = content(composer, changed) {
        val label = when (kind) {
            5 -> if (on) R.string.home_syncing else R.string.sync_now
            else -> if (on) R.string.home_preview_on else R.string.home_preview_off
        }
        Text(stringResource(label))
    }
}

/** n4 kind 7: the preview effect: the featured channel plays in its card while the switch is on. */
class n4(private val uiState: rc2, private val model: HomeViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        model.showPreview((uiState.getValue() as HomeUiState).b, model.o.value)
        return ea4.a
    }
}

/** s kind 6: leaving home stops the preview (the full-screen player keeps what it plays). */
class s(@Suppress("UNUSED_PARAMETER") kind: Int, private val model: HomeViewModel) : ma1 {
    override fun invoke(p1: Any?): Any? = (p1 as DisposableEffectScope).disposing { model.stopPreview() }
}

/** mg1: a channel chosen (kind 0 the featured card, kind 1 a most-watched row): it plays, then the player opens. */
class mg1(private val model: HomeViewModel, private val channel: HomeChannel, private val onPlay: la1, @Suppress("UNUSED_PARAMETER") kind: Int) : la1 {
    override fun a(): Any? {
        model.play(channel.a, channel.b, onPlay)
        return ea4.a
    }
}

/** kg1: the recent films (kind 0) and series (kind 1) rows: a card each; choosing one opens it (openItem). */
class kg1(private val uiState: rc2, private val openItem: qa1, private val kind: Int) : ma1 {
    override fun invoke(p1: Any?): Any? {
        val state = uiState.getValue() as HomeUiState
        val list = if (kind == 0) state.e else state.f
        (p1 as LazyListScope).items(list, key = { it.key }) { item ->
            HomeComposables.MediaCard(item, Open(openItem, item), here(), 0)
        }
        return ea4.a
    }
}

private class Open(private val openItem: qa1, private val item: HomeMediaItem) : la1 {
    override fun a(): Any? = openItem.d(item.key, item.title)
    override fun equals(other: Any?) = other is Open && other.openItem === openItem && other.item == item
    override fun hashCode() = item.hashCode()
}

/** mw0 kind 5, the preview switch: ActionDispatchLambda case 5 under its minified name (the switch turned over). */
class mw0(private val model: ChannelHomeRepository, private val kind: Int, private val state: at3) : la1 {
    override fun a(): Any? = ActionDispatchLambda(model, kind, state).invoke()
}

/** The restart blocks: rerun the composable with the same arguments (changed | 1, as the compiler does). */
class ng1(private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int, private val onClick: la1) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.EmptyStateCard(onClick, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}

class gg1(
    private val lastSync: Long?, private val syncing: Boolean, private val requestFocus: Boolean, private val onSync: la1,
    private val previewEnabled: Boolean, private val onTogglePreview: la1, private val changed: Int,
) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.HomeHeader(lastSync, syncing, requestFocus, onSync, previewEnabled, onTogglePreview, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}

class lg1(
    private val onOpenSettings: la1, private val onPlay: la1, private val onLoaded: la1, private val onOpenMedia: qa1,
    private val model: HomeViewModel?, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int,
) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.HomeScreen(onOpenSettings, onPlay, onLoaded, onOpenMedia, model, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}

class ig1(private val progress: Float, private val modifier: x92, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.ProgrammeProgressBar(progress, modifier, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}

class o3(private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.LiveBadge(lf2.K(changed or 1), first as d90)
        return ea4.a
    }
}

class jg1(private val logoUrl: String?, private val size: Float, private val changed: Int) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        HomeComposables.LogoImage(logoUrl, size, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}

/** The bodies of home's kinds of the lambda classes the profile gate shares (ProfileGateLambdas.kt). */
object HomeLambdas {
    /** v3 kind 4: a film or series chosen (its key and title): a series opens (onOpenMedia), anything else plays. */
    @JvmStatic fun openItem(model: Any?, onPlay: Any?, onOpenMedia: Any?, key: Any?, title: Any?): Any? {
        (model as HomeViewModel).open(key as String, title as String, onPlay as la1, onOpenMedia as qa1)
        return ea4.a
    }

    /** v3 kind 5: restart ChannelListItem. */
    @JvmStatic fun channelListItem(channel: Any?, modifier: Any?, onClick: Any?, composer: Any?, changed: Int): Any? {
        HomeComposables.ChannelListItem(channel as HomeChannel, modifier as x92, onClick as la1, composer as d90, lf2.K(changed or 1))
        return ea4.a
    }

    /** qv kind 3: restart FeaturedChannelCard. */
    @JvmStatic fun featuredChannelCard(channel: Any?, modifier: Any?, onClick: Any?, player: Any?, composer: Any?, changed: Int): Any? {
        HomeComposables.FeaturedChannelCard(channel as HomeChannel, modifier as x92, onClick as la1, player as PlaybackViewModel?, composer as d90,
            lf2.K(changed or 1))
        return ea4.a
    }

    /** jq kinds 3 (MediaCard), 4 (ChannelCard): restart. */
    @JvmStatic fun card(kind: Int, item: Any?, onClick: Any?, composer: Any?, changed: Int): Any? {
        if (kind == 3) {
            HomeComposables.MediaCard(item as HomeMediaItem, onClick as la1, composer as d90, lf2.K(changed or 1))
        } else {
            HomeComposables.ChannelCard(item as HomeChannel, onClick as la1, composer as d90, lf2.K(changed or 1))
        }
        return ea4.a
    }

    /** jq kinds 5 (ProgrammeInfoColumn), 6 (HomeSection): restart. */
    @JvmStatic fun column(kind: Int, changed: Int, first: Any?, second: Any?, composer: Any?): Any? {
        if (kind == 5) {
            HomeComposables.ProgrammeInfoColumn(first as ProgrammeInfo?, second as x92, composer as d90, lf2.K(changed or 1))
        } else {
            HomeComposables.HomeSection(first as String, second as ma1, composer as d90, lf2.K(changed or 1))
        }
        return ea4.a
    }

    /** og1 kind 0: once home knows its library (whether there is any source), it says so (onLoaded). */
    @JvmStatic fun libraryLoaded(onLoaded: la1, uiState: rc2): Any? {
        if ((uiState.getValue() as HomeUiState).i != null) onLoaded.a()
        return ea4.a
    }

    /** ri kind 10: the row to resume: a card each; choosing one resumes it (onResumeItem). */
    @JvmStatic fun resumeRow(uiState: rc2, onResumeItem: ma1, scope: Any?): Any? {
        val list = (uiState.getValue() as HomeUiState).d
        (scope as LazyListScope).items(list, key = { it.id }) { item ->
            HomeComposables.MediaCard(item.media, Resume(onResumeItem, item), here(), 0)
        }
        return ea4.a
    }
}

private class Resume(private val onResumeItem: ma1, private val item: ItemSelection) : la1 {
    override fun a(): Any? = onResumeItem.invoke(item)
    override fun equals(other: Any?) = other is Resume && other.onResumeItem === onResumeItem && other.item === item
    override fun hashCode() = item.id.hashCode()
}
