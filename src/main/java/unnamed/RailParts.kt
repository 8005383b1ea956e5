package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.compose.Clock

// The rail's own parts (the app's, missing from the first commit): its sections and entries, the
// theme values it reads, its header mark, and the lambda and restart classes NavRail constructs.

/**
 * The rail's sections: the top-level screens no other screen leads to (the profile gate, the player,
 * detail and browse are reached from their callers; the settings screen leads to its sub-screens).
 */
enum class RailSection(@JvmField val route: String) {
    HOME("home"), LIVE("library/live"), GUIDE("guide"), SEARCH("search"), FAVORITES("favorites"), RECORDINGS("recordings"), SETTINGS("settings")
}

/** One rail entry: [id] is what onNavigate receives (the route). */
data class RailEntry(@JvmField val id: String, @JvmField val section: RailSection, @JvmField val label: String)

object RailDefaults {
    @JvmField val SHAPE = SizeBucket(RoundedCornerShape(8.dp))
}

/** The theme's colours (material3's ColorScheme): the rail's background and unselected colour, the primary pair. */
class ThemeColors(@JvmField val scheme: ColorScheme) {
    @JvmField val railBackground = scheme.surfaceVariant.value.toLong()
    @JvmField val unselectedColor = scheme.onSurfaceVariant.value.toLong()
    @JvmField val primary = scheme.primary.value.toLong()
    @JvmField val onPrimary = scheme.onPrimary.value.toLong()
}
class ContentColors(@JvmField val accent: Long)
class Typography(@JvmField val titleStyle: TextStyle, @JvmField val labelStyle: TextStyle, @JvmField val bodyStyle: TextStyle)

/** The app's theme values, provided at the root (AppRoot's AppTheme). */
object ThemeLocals {
    @JvmField val COLORS = staticCompositionLocalOf<ThemeColors> { error("ThemeColors are provided by the app's theme") }

    /** material3's typography (the theme's), as the UiComposer dialect reads it. */
    @JvmField val TYPOGRAPHY = LocalKey(MaterialLocals.TYPOGRAPHY) { TypographyHolder(it as androidx.compose.material3.Typography) }
}

object ContentColorLocals {
    @JvmField val CONTENT_COLORS = staticCompositionLocalOf<ContentColors> { error("ContentColors are provided by the app's theme") }
}

object TypographyLocals {
    @JvmField val TYPOGRAPHY = staticCompositionLocalOf<Typography> { error("Typography is provided by the app's theme") }
}

object UiUtils {
    /** The app's mark in the rail header: a play triangle in a ring, in [tint] (0 = the accent). */
    @JvmStatic fun icon(size: Float, tint: Long, composer: Composer, changed: Int) {
        composer.call {
            val color = if (tint == 0L) Color(ContentColorLocals.CONTENT_COLORS.current.accent.toULong()) else Color(tint.toULong())
            Canvas(Modifier.size(size.dp)) {
                val w = this.size.width
                drawCircle(color, radius = w * 0.45f, style = Stroke(w * 0.08f))
                drawPath(Path().apply { moveTo(w * 0.4f, w * 0.3f); lineTo(w * 0.72f, w * 0.5f); lineTo(w * 0.4f, w * 0.7f); close() }, color)
            }
        }
    }
}

object ShapeModifiers {
    /** Not identified (a modifier over the item's shape, its last argument a $default mask): the modifier unchanged. */
    @JvmStatic fun withShape(modifier: WeightModifier, shape: SizeBucket, mask: Int): WeightModifier = modifier
}

/** The rail's focus toggle: expanded while focus is inside the rail. */
class ToggleLambda(private val expanded: MutableState<Any?>, private val kind: Int) : KeyCallback {
    override fun invoke(p1: Any?): Any? {
        expanded.value = (p1 as FocusState).hasFocus
        return Unit
    }
}

/** RailIcon's draw lambda (kind 3): the section's icon in [color]; the canvas icons of DrawLambda draw search (0), favourites (3) and the guide (4). */
class ActionLambda(private val section: RailSection, private val color: Long, private val kind: Int) : KeyCallback, Clock2 {
    private var onSelect: ActionCallback? = null
    private var refs: List<ObservableState> = emptyList()

    /** Kind 2 (ProfileComposable's button): its click hands the three references' values and the state's to onSelect. */
    constructor(onSelect: ActionCallback, first: StateRef, second: StateRef, third: StateRef, state: ObservableState, kind: Int) :
        this(RailSection.HOME, 0L, kind) {
        this.onSelect = onSelect
        refs = listOf(first, second, third, state)
    }

    override fun invoke(): Any? = onSelect!!.invoke(refs[0].value, refs[1].value, refs[2].value, refs[3].value)

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        val c = Color(color.toULong())
        val w = scope.size.width
        val h = scope.size.height
        val stroke = Stroke(w * 0.08f)
        when (section) {
            RailSection.HOME -> scope.drawPath(Path().apply {
                moveTo(w * 0.5f, h * 0.12f); lineTo(w * 0.9f, h * 0.48f); lineTo(w * 0.78f, h * 0.48f); lineTo(w * 0.78f, h * 0.88f)
                lineTo(w * 0.22f, h * 0.88f); lineTo(w * 0.22f, h * 0.48f); lineTo(w * 0.1f, h * 0.48f); close()
            }, c, style = stroke)
            RailSection.LIVE -> {
                scope.drawRect(c, Offset(w * 0.1f, h * 0.25f), Size(w * 0.8f, h * 0.55f), style = stroke)
                scope.drawLine(c, Offset(w * 0.35f, h * 0.08f), Offset(w * 0.5f, h * 0.25f), w * 0.08f)
                scope.drawLine(c, Offset(w * 0.65f, h * 0.08f), Offset(w * 0.5f, h * 0.25f), w * 0.08f)
            }
            RailSection.SEARCH -> DrawLambda(color, 0).invoke(CanvasScope(scope))
            RailSection.FAVORITES -> DrawLambda(color, 3).invoke(CanvasScope(scope))
            RailSection.GUIDE -> DrawLambda(color, 4).invoke(CanvasScope(scope))
            RailSection.RECORDINGS -> {
                scope.drawCircle(c, w * 0.38f, Offset(w * 0.5f, h * 0.5f), style = stroke)
                scope.drawCircle(c, w * 0.2f, Offset(w * 0.5f, h * 0.5f))
            }
            RailSection.SETTINGS -> {
                scope.drawCircle(c, w * 0.3f, Offset(w * 0.5f, h * 0.5f), style = stroke)
                scope.drawCircle(c, w * 0.1f, Offset(w * 0.5f, h * 0.5f))
            }
        }
        return Unit
    }
}

/** The rail entry's click: onNavigate(entry.id) (ActionDispatchLambda case 11's body, typed to the rail). */
class RailNavigateAction(private val onNavigate: KeyCallback, private val entry: RailEntry) : Clock {
    override fun invoke() {
        onNavigate(entry.id)
    }
}

class RailContentUpdate(
    private val entries: List<*>, private val selected: RailSection, private val onNavigate: KeyCallback,
    private val username: String, private val modifier: WeightModifier, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        NavRail.RailContent(entries, selected, onNavigate, username, modifier, composer, Composer.updateChangedFlags(changed or 1))
}

class RailItemUpdate(
    private val entry: RailEntry, private val selected: Boolean, private val expanded: Boolean, private val onClick: Clock, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        NavRail.RailItem(entry, selected, expanded, onClick, composer, Composer.updateChangedFlags(changed or 1))
}

class RailIconScopeBlock(private val section: RailSection, private val color: Long, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        NavRail.RailIcon(section, color, composer, Composer.updateChangedFlags(changed or 1))
}
