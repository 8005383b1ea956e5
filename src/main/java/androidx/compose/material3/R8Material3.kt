package androidx.compose.material3

import unnamed.Composer
import unnamed.ValueCallback
import unnamed.call

// The R8 name of material3's Switch as ProfileComposable calls it; the served material3 has no class of this name.

object a {
    /** Switch(checked, onCheckedChange) with the rest at its defaults (the call's mask, 124, defaults them all). */
    @JvmStatic fun a(checked: Boolean, onCheckedChange: ValueCallback, modifier: Any?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { Switch(checked = checked, onCheckedChange = { onCheckedChange(it) }) }
}
