// Coil's AsyncImage (a) and foundation's Spacer (b) under the d90 dialect's name; AsyncImage's defaults mask is the
// real one's (only the model, description and modifier are given).
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;

public final class m92 {
    private m92() {
    }

    public static void a(String model, String contentDescription, Object modifier, d90 composer, int changed, int defaults) {
        HomeShortNamesKt.logoImage(model, contentDescription, x92.of(modifier), composer.c, 0);
        composer.sync();
    }

    public static void b(d90 composer, Object modifier) {
        SpacerKt.Spacer(x92.of(modifier), composer.c, 0);
        composer.sync();
    }
}
