// The short library names the home screen (HomeComposables, d90 dialect) adds to the shared ones, each handed on to
// the real Compose, Coil or coroutines call.
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** coerceIn(value, min, max) (v). */
object cf2 {
    @JvmStatic fun v(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

/** A CoroutineContext. */
class se0(v: CoroutineContext) : Wrapped(v)

/** The composition's parent context as the d90 dialect reads it (d90.b): h() is the context effects run in. */
class b90(private val composer: Composer) {
    @OptIn(InternalComposeApi::class)
    fun h(): se0 = se0(composer.applyCoroutineContext)
}

/**
 * A LaunchedEffect's remembered runner (the screen remembers it under its keys itself): it runs [block] in a scope
 * of [context] once remembered and cancels it when forgotten.
 */
class mt1(private val context: se0, private val block: Any) : RememberObserver {
    private var scope: CoroutineScope? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        val context = context.v as CoroutineContext
        scope?.cancel()
        scope = CoroutineScope(context + Job(context[Job])).also {
            it.launch { (block as suspend CoroutineScope.() -> Unit).invoke(this) }
        }
    }

    override fun onForgotten() {
        scope?.cancel()
        scope = null
    }

    override fun onAbandoned() = onForgotten()
}

/** The modifiers of home's code that are no single library call. */
object HomeModifiers {
    /** The screen's first focus (zi0.F): the element asks for focus once it is composed. */
    @JvmStatic fun initialFocus(m: Any?): x92 = x92(x92.of(m).composed {
        val requester = remember { FocusRequester() }
        LaunchedEffect(requester) { runCatching { requester.requestFocus() } }
        Modifier.focusRequester(requester)
    })

    /** verticalScroll(state) (lf2.L). */
    @JvmStatic fun verticalScroll(m: Any?, state: Any?): x92 = x92(x92.of(m).verticalScroll(state as ScrollState))

    /** Modifier.clip(shape) (graphicsLayer with a shape and clip). */
    @JvmStatic fun clip(m: Any?, shape: Any?): x92 = x92(x92.of(m).clip(Wrapped.unwrap(shape) as Shape))
}

/** rememberScrollState() (lf2.G). */
@Composable
fun rememberHomeScroll(): ScrollState = rememberScrollState()

/**
 * A channel's logo (m92.a): the source's image URL through the app's image loader (Coil's singleton, which
 * UpIpApplication makes); while it loads, and where none can be had, a plain placeholder: a dot on the box.
 */
@Composable
fun logoImage(url: String, contentDescription: String?, modifier: Modifier) {
    val placeholder = remember { LogoPlaceholder() }
    Box(modifier) {
        AsyncImage(url, contentDescription, Modifier.fillMaxSize(), placeholder = placeholder, error = placeholder, fallback = placeholder)
    }
}

/** The logo placeholder: one grey dot in the middle. */
private class LogoPlaceholder : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        drawCircle(Color.Gray.copy(alpha = 0.6f), radius = size.minDimension / 5)
    }
}

/** The DisposableEffect result of home's effects: [onDispose] runs when the effect leaves. */
fun DisposableEffectScope.disposing(action: () -> Unit): DisposableEffectResult = onDispose { action() }
