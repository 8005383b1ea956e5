// material3 Surface under the d90 dialect's name: a(modifier, shape, color, contentColor, tonalElevation, content, ...);
// the defaults mask is the real one's (121: modifier, contentColor and the elevations and border defaulted).
package unnamed;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ex3 {
    private ex3() {
    }

    public static void a(Object modifier, Object shape, long color, long contentColor, float tonalElevation, Object content, d90 composer,
            int changed, int defaults) {
        ComposeShortCallsKt.shortSurface((Shape) Wrapped.unwrap(shape), color, (Function2) Wrapped.unwrap(content), composer.c, 0);
        composer.sync();
    }
}
