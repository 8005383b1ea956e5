package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// What KeyEventHandler (the player's remote-key handler) names: the function types it implements
// and holds, Compose's key and focus API under its callers' names, and its actions.

/** A one-argument callback handed to Compose (KeyEventHandler is the player's onKeyEvent). */
interface Dispatcher2 : ma1

/**
 * A no-argument callback handed to Compose (clicks, dismissals), also the d90 dialect's la1. Its implementers
 * write the call as invoke() or as tick() (TaskDispatcher2, CurrentTimeMillisFunction).
 */
interface Clock2 : la1 {
    override fun invoke(): Any? = tick()

    fun tick(): Any? = throw UnsupportedOperationException("a Clock2 implements invoke() or tick()")

    override fun a(): Any? = invoke()
}

/** Compose's KeyEventType of a key event as its int: 2 key down, 1 key up, 0 unknown. */
object KeyEventTypes {
    @JvmStatic
    fun typeOf(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}

/** Compose's Key of an Android key code, as its Long value. */
object KeyCodes {
    @JvmStatic
    fun keyOf(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
}

/** Compose's Key constants as Long values, and their comparison. */
object Keys {
    @JvmField val BACK = Key.Back.keyCode
    @JvmField val DIRECTION_UP = Key.DirectionUp.keyCode
    @JvmField val DIRECTION_DOWN = Key.DirectionDown.keyCode
    @JvmField val DIRECTION_LEFT = Key.DirectionLeft.keyCode
    @JvmField val DIRECTION_RIGHT = Key.DirectionRight.keyCode
    @JvmField val DIRECTION_CENTER = Key.DirectionCenter.keyCode
    @JvmField val ENTER = Key.Enter.keyCode
    @JvmField val NUMPAD_ENTER = Key.NumPadEnter.keyCode
    @JvmField val CHANNEL_UP = Key.ChannelUp.keyCode
    @JvmField val CHANNEL_DOWN = Key.ChannelDown.keyCode
    @JvmField val MEDIA_PLAY_PAUSE = Key.MediaPlayPause.keyCode
    @JvmField val MEDIA_PLAY = Key.MediaPlay.keyCode
    @JvmField val MEDIA_PAUSE = Key.MediaPause.keyCode
    @JvmField val MEDIA_FAST_FORWARD = Key.MediaFastForward.keyCode
    @JvmField val MEDIA_REWIND = Key.MediaRewind.keyCode
    @JvmField val MEDIA_STOP = Key.MediaStop.keyCode
    @JvmField val MEDIA_NEXT = Key.MediaNext.keyCode
    @JvmField val MEDIA_PREVIOUS = Key.MediaPrevious.keyCode

    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = Key(key) == Key(other)
}

/** FocusManager.moveFocus with Compose's FocusDirection numbers (1 next, 2 previous, 3 left, 4 right, 5 up, 6 down). */
object FocusMoves {
    @JvmStatic
    fun move(focusManager: FocusManager, direction: Int): Boolean {
        val directions = listOf(
            FocusDirection.Next, FocusDirection.Previous, FocusDirection.Left, FocusDirection.Right,
            FocusDirection.Up, FocusDirection.Down,
        )
        return focusManager.moveFocus(directions[direction - 1])
    }
}

/** A remote key as the player reads it; KeyEventHandler's branches go by this order. */
enum class RemoteAction {
    UP, DOWN, LEFT, RIGHT, CENTER, BACK, DIGIT,
    CHANNEL_UP, CHANNEL_DOWN, PLAY_PAUSE, FAST_FORWARD, REWIND, STOP, MEDIA_NEXT, MEDIA_PREVIOUS, OTHER,
}

/**
 * The player's overlay (PlayerOverlay goes by this order): audio tracks, subtitle tracks, the settings pages. The page open is
 * what StateSyncCoroutine tests as its ErrorInfo (the overlay takes the focus).
 */
enum class OverlayPage : ErrorInfo { AUDIO, SUBTITLES, OPTIONS }

/** The pages of the player's settings overlay (PlayerOverlay goes by this order). */
enum class SettingsPage { ROOT, ASPECT, SPEED, BUFFER, STREAM_INFO }

/** An action that consumes its key; every action but NoAction is one. */
interface HandledAction

object NoAction

object ShowChannelListAction : HandledAction
object SubmitAction : HandledAction
object ConfirmAction : HandledAction
object PreviousMediaAction : HandledAction
object NextMediaAction : HandledAction
object RewindAction : HandledAction
object FastForwardAction : HandledAction
object PlayPauseAction : HandledAction
object CommitSeekAction : HandledAction
object CancelSeekAction : HandledAction
object DialogBackAction : HandledAction
object ListUpAction : HandledAction
object ListDownAction : HandledAction
object ListSelectAction : HandledAction
object CloseListAction : HandledAction
object ClearOverlayAction : HandledAction
object ErrorCloseAction : HandledAction
object DigitAction : HandledAction
object ExitAction : HandledAction
object InteractAction : HandledAction
object ChannelDownAction : HandledAction
object ChannelUpAction : HandledAction

/** One seek step of the left/right keys: -1 back, 1 forward. */
data class SeekStepAction(@JvmField val direction: Int) : HandledAction
