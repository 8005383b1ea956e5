// A composable body as Compose hands it on (Function2<Composer, Integer, Unit>): the minified
// build's name for the content that MainActivity sets on its ComposeView.
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ComposableContent extends Function2<Composer, Integer, Unit> {
}
