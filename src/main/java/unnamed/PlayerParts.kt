// The player screen's own parts that PlayerUtils names and the first commit lacks: the video surface, the track entries,
// the restart blocks of its composables, the buttons' contents, its actions on the overlay state and its effects.
package unnamed

import android.view.SurfaceView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import com.welrevio.full.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.Composer as RealComposer

/** An audio or subtitle track of the stream as the overlay lists it: its label, whether it plays, its place in its group. */
class TrackInfo(
    @JvmField val label: String,
    @JvmField val selected: Boolean,
    @JvmField val index: Int,
    @JvmField val groupIndex: Int,
)

/**
 * The video: a SurfaceView (EntityKeyExtractor kind 0) the player draws into, fitted to the video's aspect ratio (FIT),
 * stretched over the screen (FILL) or filling it cropped (ZOOM); the screen stays on while [playing].
 */
object VideoSurface {
    @JvmStatic fun render(player: ExoPlayer, modifier: WeightModifier, mode: ScaleMode, videoWidth: Int, videoHeight: Int,
        mediaOverlay: Boolean, playing: Boolean?, composer: UiComposer, changed: Int, defaults: Int) {
        composer.call { Surface(player, modifier.real, mode, videoWidth, videoHeight, mediaOverlay, playing == true) }
    }
}

@Composable
private fun Surface(player: ExoPlayer, modifier: Modifier, mode: ScaleMode, videoWidth: Int, videoHeight: Int, mediaOverlay: Boolean, playing: Boolean) {
    val ratio = if (videoWidth > 0 && videoHeight > 0) videoWidth.toFloat() / videoHeight else 0f
    Box(modifier.clipToBounds(), contentAlignment = Alignment.Center) {
        val sized = when {
            ratio == 0f || mode == ScaleMode.FILL -> Modifier.matchParentSize()
            mode == ScaleMode.FIT -> Modifier.aspectRatio(ratio, matchHeightConstraintsFirst = true)
            else -> Modifier.layout { measurable, constraints ->
                // ZOOM: the larger of the two fits, so the video covers the screen and its overflow is cut.
                val width = maxOf(constraints.maxWidth.toFloat(), constraints.maxHeight * ratio).toInt()
                val height = (width / ratio).toInt()
                val placeable = measurable.measure(Constraints.fixed(width, height))
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place((constraints.maxWidth - width) / 2, (constraints.maxHeight - height) / 2)
                }
            }
        }
        AndroidView(
            factory = { context -> EntityKeyExtractor(0).invoke(context) as SurfaceView },
            modifier = sized,
            update = { view ->
                view.setZOrderMediaOverlay(mediaOverlay)
                view.keepScreenOn = playing
                player.setVideoSurfaceView(view)
            },
        )
    }
}

/** The changed bits a restart block hands back to its composable. */
private fun again(changed: Int) = Composer.updateChangedFlags(changed or 1)

/** A restart block of the player's composables: the real scope runs it with the composer when the scope recomposes. */
abstract class PlayerRestart : Function2<UiComposer, Int, Unit>

class RouteRestartLambda(private val onExit: Clock2, private val onChannelList: Clock2, private val controller: PlaybackController,
    private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.PlayerRoute(onExit, onChannelList, controller, composer, again(changed))
}

class ControlsLayoutLambda(
    private val state: PlayerUiState, private val controller: PlaybackController, private val onExit: Clock2,
    private val controlsFocus: FocusHandle, private val overlayFocus: FocusHandle, private val page: OverlayPage?,
    private val settingsPage: SettingsPage, private val openPage: Dispatcher2, private val openSettings: Dispatcher2,
    private val closeOverlay: Clock2, private val canRecord: Boolean, private val recording: Boolean, private val onRecord: Clock2,
    private val modifier: WeightModifier, private val changed: Int,
) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.PlayerControlsLayout(state, controller, onExit, controlsFocus,
        overlayFocus, page, settingsPage, openPage, openSettings, closeOverlay, canRecord, recording, onRecord, modifier, composer, again(changed))
}

class BannerRestartLambda(private val title: String?, private val start: Long, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.CatchupBanner(title, start, composer, again(changed))
}

class ChipLambda(private val lines: List<*>, private val lifted: Boolean, private val modifier: WeightModifier, private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.ChipList(lines, lifted, modifier, composer, again(changed))
}

/** Restarts SelectionSheet (the channel list) or, kind 0, ProgressRow. */
class ComponentLambda2 private constructor(private val kind: Int, private val a: Any?, private val b: Any?, private val focus: FocusHandle?,
    private val modifier: WeightModifier, private val changed: Int) : PlayerRestart() {
    constructor(items: List<*>, selected: Int, focus: FocusHandle?, modifier: WeightModifier, changed: Int) :
        this(1, items, selected, focus, modifier, changed)
    constructor(state: PlayerUiState, focus: FocusHandle?, modifier: WeightModifier, changed: Int, kind: Int) :
        this(kind, state, null, focus, modifier, changed)

    override fun invoke(composer: UiComposer, ignored: Int) = if (kind == 0) {
        PlayerUtils.ProgressRow(a as PlayerUiState, focus, modifier, composer, again(changed))
    } else {
        PlayerUtils.SelectionSheet(a as List<*>, b as Int, focus, modifier, composer, again(changed))
    }
}

/** Restarts TransportControls (kind 2), ControlButton (kind 3) or NextEpisodeCountdown (kind 1). */
class ComponentLambda4 private constructor(private val kind: Int, private val changed: Int, private val a: Any?, private val b: Any?,
    private val modifier: WeightModifier?) : PlayerRestart() {
    constructor(changed: Int, kind: Int, a: Any?, b: Any?) : this(kind, changed, a, b, null)
    constructor(title: String?, seconds: Int, modifier: WeightModifier, changed: Int, kind: Int) : this(kind, changed, title, seconds, modifier)

    override fun invoke(composer: UiComposer, ignored: Int) = when (kind) {
        2 -> PlayerUtils.TransportControls(a as PlayerUiState, b as PlaybackController, composer, again(changed))
        3 -> PlayerUtils.ControlButton(a as String, b as Clock2, composer, again(changed))
        else -> PlayerUtils.NextEpisodeCountdown(a as String?, b as Int, modifier!!, composer, again(changed))
    }
}

class EmptyStateRestartLambda(private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int, private val onExit: Clock2) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.EmptyState(onExit, composer, again(changed))
}

class ErrorLambda(private val error: PlayerErrorState, private val onRetry: Clock2, private val onDismiss: Clock2, private val onExit: Clock2,
    private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.ErrorPanel(error, onRetry, onDismiss, onExit, composer, again(changed))
}

class FinishedLambda(private val onRestart: Clock2, private val onExit: Clock2, private val onNext: Clock2, private val hasNext: Boolean,
    private val nextTitle: String?, private val countdown: Int?, private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) =
        PlayerUtils.FinishedPanel(onRestart, onExit, onNext, hasNext, nextTitle, countdown, composer, again(changed))
}

class LogoRestartLambda(private val url: String?, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.LogoBadge(url, composer, again(changed))
}

class OptionLambda(private val label: String, private val selected: Boolean, private val focus: FocusHandle?, private val onClick: Clock2,
    private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.OptionItem(label, selected, focus, onClick, composer, again(changed))
}

class OverflowLambda(private val state: PlayerUiState, private val onExit: Clock2, private val openPage: Dispatcher2,
    private val canRecord: Boolean, private val recording: Boolean, private val onRecord: Clock2, private val modifier: WeightModifier,
    private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) =
        PlayerUtils.OverflowMenu(state, onExit, openPage, canRecord, recording, onRecord, modifier, composer, again(changed))
}

class ProgressLambda(private val position: Long, private val duration: Long, private val scrubbing: Boolean, private val scrubTo: Long,
    private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.ProgressBar(position, duration, scrubbing, scrubTo, composer, again(changed))
}

class RecordLambda(private val recording: Boolean, private val onClick: Clock2, private val changed: Int) : PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.RecordButton(recording, onClick, composer, again(changed))
}

class ResumeLambda2(private val position: Long, private val onResume: Clock2, private val onStartOver: Clock2, private val changed: Int) :
    PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.ResumePrompt(position, onResume, onStartOver, composer, again(changed))
}

class RowRestartLambda(private val label: Int, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int, private val value: String?) :
    PlayerRestart() {
    override fun invoke(composer: UiComposer, ignored: Int) = PlayerUtils.OverlayRow(label, value, composer, again(changed))
}

/** A button's content: the library calls it with its RowScope, the real composer and the changed bits. */
abstract class PlayerContent : Function3<Any?, Any?, Any?, Any?> {
    @Composable abstract fun Content()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = { Content() }
        (body as Function2<RealComposer, Int, Unit>).invoke(composer as RealComposer, 0)
        return Unit
    }
}

/** The next episode button: its label, with the seconds left when a countdown runs. */
class IconLambda(@Suppress("UNUSED_PARAMETER") kind: Int, private val seconds: Int?) : PlayerContent() {
    @Composable override fun Content() {
        Text(if (seconds != null) stringResource(R.string.player_next_episode_countdown, seconds) else stringResource(R.string.player_next_episode))
    }
}

class RecordLabelLambda(private val color: Long, private val label: String) : PlayerContent() {
    @Composable override fun Content() {
        Text(label, color = Color(color.toULong()))
    }
}

/** The resume button: where playback resumes. */
class ResumeLambda(private val position: Long) : PlayerContent() {
    @Composable override fun Content() {
        Text(stringResource(R.string.player_resume_from, PlayerUtils.formatDuration(position)))
    }
}

/** An option's label, ticked when it is the current one. */
class TextLambda(@Suppress("UNUSED_PARAMETER") kind: Int, private val label: String, private val selected: Boolean) : PlayerContent() {
    @Composable override fun Content() {
        Text(if (selected) "\u2713 $label" else label, Modifier.fillMaxWidth())
    }
}

class TitleLambda(private val title: String, @Suppress("UNUSED_PARAMETER") kind: Int) : PlayerContent() {
    @Composable override fun Content() {
        Text(title)
    }
}

/** Opens an overlay page (OverflowMenu: kinds 6 audio, 7 subtitles, 8 the settings) or a settings page (kinds 2 to 5). */
class MenuLambda(private val open: Dispatcher2, private val kind: Int) : Clock2 {
    override fun invoke(): Any? = open.invoke(
        when (kind) {
            2 -> SettingsPage.ASPECT
            3 -> SettingsPage.SPEED
            4 -> SettingsPage.BUFFER
            5 -> SettingsPage.STREAM_INFO
            6 -> OverlayPage.AUDIO
            7 -> OverlayPage.SUBTITLES
            else -> OverlayPage.OPTIONS
        },
    )
}

/** Opens [OverlayPage] on the settings' first page; the page already open closes again. */
class PageSelectLambda(private val page: MutableState<Any?>, private val settingsPage: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Dispatcher2 {
    override fun invoke(p1: Any?): Any? {
        page.value = if (page.value == p1) null else p1
        settingsPage.value = SettingsPage.ROOT
        return Unit
    }
}

/** Shows a page of the settings overlay. */
class SettingsPageLambda(private val settingsPage: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : Dispatcher2 {
    override fun invoke(p1: Any?): Any? {
        settingsPage.value = p1
        return Unit
    }
}

/** Closes the overlay, back to the settings' first page for the next time. */
class PageResetLambda(private val page: MutableState<Any?>, private val settingsPage: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Clock2 {
    override fun invoke(): Any? {
        page.value = null
        settingsPage.value = SettingsPage.ROOT
        return Unit
    }
}

/** Counts an interaction, which keeps the controls up (the auto-hide effect starts over). */
class IntStateLambda(@Suppress("UNUSED_PARAMETER") kind: Int, private val count: IntBox) : Clock2 {
    override fun invoke(): Any? {
        count.intValue++
        return Unit
    }
}

/** How far the programme on air has run (the live progress bar). */
class ControlsLambda(private val state: PlayerUiState, @Suppress("UNUSED_PARAMETER") kind: Int) : Clock2 {
    override fun invoke(): Any? = state.nowProgress
}

/** Shows the video fitted, stretched or zoomed, and closes the overlay. */
class AspectSelectLambda(private val state: PlayerUiState, private val mode: ScaleMode, private val close: Clock2,
    private val controller: PlaybackController, @Suppress("UNUSED_PARAMETER") kind: Int) : Clock2 {
    override fun invoke(): Any? {
        if (state.aspectRatio != mode) controller.viewModel.playerState.update { it.copy(aspectRatio = mode) }
        close.invoke()
        return Unit
    }
}

/** Plays at a speed (kind 2) or buffers with a profile (kind 3), and closes the overlay. */
class OptionSelectLambda(private val controller: PlaybackController, private val option: Any, private val close: Clock2, private val kind: Int) :
    Clock2 {
    override fun invoke(): Any? {
        val viewModel = controller.viewModel
        if (kind == 2) {
            val speed = option as PlaybackSpeed
            viewModel.videoSize = speed
            viewModel.playerFlow.value.playbackParameters = speed.playbackParameters
            viewModel.playerState.update { it.copy(playbackSpeed = speed) }
        } else {
            viewModel.setBufferProfile(option as BufferProfile)
        }
        close.invoke()
        return Unit
    }
}

/** Plays an audio track (kind 0) or shows a subtitle track (kind 1), and closes the overlay. */
class TrackSelectLambda(private val controller: PlaybackController, private val track: TrackInfo, private val close: Clock2, private val kind: Int) :
    Clock2 {
    override fun invoke(): Any? {
        val player = controller.viewModel.playerFlow.value
        val type = if (kind == 1) C.TRACK_TYPE_TEXT else C.TRACK_TYPE_AUDIO
        val group = player.currentTracks.groups.filter { it.type == type }.getOrNull(track.groupIndex)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().run {
            // A subtitle entry without a track is "off".
            if (group == null) setTrackTypeDisabled(type, true)
            else setTrackTypeDisabled(type, false).setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.index))
        }.build()
        close.invoke()
        return Unit
    }
}

/** Requests focus for a panel's first control once it shows (kinds 8 the channel list, 9 the error, 10 the resume prompt). */
class RequestFocusLambda(private val focus: FocusHandle, continuation: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : SuspendEffect() {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        focus.perform()
    }
}

/** Scrolls the channel list to the row chosen. */
class FocusSelectLambda(private val list: ListFocusState, private val index: Int, continuation: Any?) : SuspendEffect() {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        list.real.scrollToItem(index.coerceAtLeast(0))
    }
}

/** Focuses the finished panel's next-episode button when there is one, else its restart button. */
class FinishedEffect(private val hasNext: Boolean, private val next: FocusHandle, private val restart: FocusHandle, continuation: Any?) :
    SuspendEffect() {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        (if (hasNext) next else restart).perform()
    }
}

/** The channel list (SelectionSheet): its rows, the chosen one marked. */
class ComponentLambda(private val selected: Int, private val rows: List<*>) : Dispatcher2 {
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListScope).items(rows.size) { index ->
            val row = rows[index] as ChannelRow
            val marked = index == selected
            Text(
                "${row.number}  ${row.name}",
                color = if (marked) MaterialTheme.colorScheme.onPrimary else Color.White,
                modifier = Modifier.fillMaxWidth()
                    .background(if (marked) MaterialTheme.colorScheme.primary else Color.Transparent)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        return Unit
    }
}

/** The record button's job (FocusActionRunnable kind 19, with the live channel playing): records it, or stops its recording. */
class ControllerTask(private val controller: PlaybackController, private val item: PlaybackRequest, continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int) : SuspendEffect() {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (controller.viewModel.liveItem() === item) controller.toggleRecord()
    }
}

/**
 * Forgets where the profile ([profileId]) left the item, as playback starts it over: after it finished (kind 0, restart)
 * or from the resume prompt (kind 1, start over); the next time it opens from the start, without a prompt.
 */
class ViewModelTask(private val viewModel: PlaybackViewModel, private val profileId: String, private val item: PlaybackRequest,
    continuation: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : SuspendEffect() {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.progressRepository.progressDao.clear(profileId, item.sourceId, item.channel.id)
    }
}

/** The app's start as PeriodicRefreshCoroutine kind 0 compares it: the guide's first refresh after a launch. */
enum class AppLaunchState { LAUNCH_INITIAL_REFRESH }

/** A flow of what its block emits (ProgrammesLoader's minute ticker, PeriodicRefreshCoroutine). */
class SharedFlowSource(@Suppress("UNUSED_PARAMETER") arity: Int, block: suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit) :
    kotlinx.coroutines.flow.Flow<Any?> by kotlinx.coroutines.flow.flow({ block(this) })

/** ProgrammesLoader's combine: the programme list, at each tick again. */
class SharedFlowFilter(@Suppress("UNUSED_PARAMETER") arity: Int, continuation: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(programmes: Any?, tick: Any?): Any? = programmes
}
